/*
 * Applies messages from GuessFetchTask and the guess click listeners to GuessLotteryView's widgets
 * on the handler's thread. 17 spins the refresh button, 19 and 20 show and hide the loading panel,
 * and 18 shows a fetched detail. 33 and 34 set the status text for an unsuccessful response and
 * for an exception respectively. Any unlisted code is ignored.
 */
package com.jalnotor.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import widget.image.ImageUrlUtil;

import java.util.List;

final class GuessLotteryHandler extends Handler {
    final GuessLotteryView guessView;

    GuessLotteryHandler(GuessLotteryView guessLotteryView) {
        super();
        guessView = guessLotteryView;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 17:

                // Pivot type 1 is RELATIVE_TO_SELF, so the button turns one full circle about its
                // own centre in 500 ms while the icon rocks as well.
                RotateAnimation rotateanimation =
                        new RotateAnimation(0.0F, 360F, 1, 0.5F, 1,
                                0.5F);
                rotateanimation.setDuration(500L);
                guessView.refreshButton.startAnimation(rotateanimation);
                guessView.startRotateAnimation();
                return;

            case 18:

                guessView.statusText.setText("给力活动粗来呢~");
                List localLinkedList = (List) message.obj;
                // Only the first detail is shown. A null or empty list changes the status text but
                // leaves the card as it was.
                if (localLinkedList != null && !localLinkedList.isEmpty()) {
                    LotteryDetail localLotteryDetail = (LotteryDetail) localLinkedList.get(0);
                    guessView.imageLoader.displayImage(ImageUrlUtil.resolveUrl(localLotteryDetail.coverUrl), guessView.prizeImage, guessView.displayOptions);
                    guessView.titleText.setText(localLotteryDetail.coverName);
                    guessView.subtitleText.setText(localLotteryDetail.shortDesc);
                    guessView.resultCard.setVisibility(View.VISIBLE);
                    // The tag is what GuessLotteryView.onClick reads to choose which activity to
                    // open.
                    guessView.resultCard.setTag(localLotteryDetail);
                    AnimationSet localAnimationSet = new AnimationSet(true);
                    // Slides the card up from 1.5 times its own height below into place over 1000
                    // ms, fading it in over the first 500 ms. fillAfter keeps the end state.
                    TranslateAnimation translateanimation =
                            new TranslateAnimation(1, 0.0F, 1,
                                    0.0F, 1, 1.5F, 1, 0.0F);
                    translateanimation.setDuration(1000L);
                    localAnimationSet.addAnimation(translateanimation);
                    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                    localAlphaAnimation.setDuration(500L);
                    localAnimationSet.addAnimation(localAlphaAnimation);
                    localAnimationSet.setFillAfter(true);
                    guessView.resultCard.startAnimation(localAnimationSet);
                    return;
                }
                return;

            case 19:
                guessView.loadingView.setVisibility(View.VISIBLE);
                guessView.statusText.setText("努力寻找中...");
                return;

            case 20:
                guessView.loadingView.setVisibility(View.GONE);
                return;

            case 33:
                guessView.statusText.setText("出错啦，请稍后再试");
                return;

            case 34:
                guessView.statusText.setText("网络不给力，臣妾猜不出来呀");
                return;
        }
    }
}
