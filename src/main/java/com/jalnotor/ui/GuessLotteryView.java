/*
 * Builds and drives the guess screen used for non-general categories. A countdown ends in a
 * vibrating, rocking search that fetches one recommended lottery and shows it as a tappable card.
 * startCountdown must run before startGuessing, because it creates the vibrator and countdown that
 * startGuessing and GuessTimeoutRunnable use. Fetches run on the shared executor as
 * GuessFetchTask, which reports back through GuessLotteryHandler messages; the handler then
 * updates the views held in this class's package-private fields.
 */
package com.jalnotor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.CountdownTimer;
import com.jalnotor.ui.lotteryview.OfficialLotteryEraseActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryTimerActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

public final class GuessLotteryView
        implements View.OnClickListener {

    /**
     * Shown on message 19 and hidden on message 20, which GuessFetchTask sends whether the request
     * succeeds or not.
     */
    View loadingView;

    private ImageView iconView;

    ImageView refreshButton;

    TextView statusText;

    /**
     * Stays hidden until message 18 arrives. Its tag holds the displayed LotteryDetail that
     * onClick reads.
     */
    View resultCard;

    ImageView prizeImage;

    TextView titleText;

    TextView subtitleText;

    /**
     * Null until startCountdown runs. stopCountdown checks for null, but startGuessing and
     * GuessTimeoutRunnable need it set.
     */
    CountdownTimer countdown;

    Activity activity;

    Vibrator vibrator;

    private View rootView;

    protected DisplayImageOptions displayOptions = CommonUtils.bannerImageOptions();

    protected ImageLoader imageLoader;

    /**
     * Created in the constructor, so it is bound to the constructing thread's looper. Background
     * tasks report through it.
     */
    Handler handler;

    /**
     * Stops the countdown and vibrates once: wait 500 ms, buzz 200, pause 500, buzz 200, with
     * repeat index -1 meaning no repeat. After 2000 ms, GuessTimeoutRunnable stops the vibration
     * and finishes the countdown.
     */
    public final void startGuessing() {
        countdown.cancel();
        vibrator.vibrate(new long[]{
                500L, 200L, 500L, 200L
        }, -1);
        handler.postDelayed(new GuessTimeoutRunnable(this), 2000L);
        startRotateAnimation();
    }

    public final void startRotateAnimation() {
        // Rocks the icon from 0 to 45 degrees about its right edge at mid height. At 700 ms per
        // pass, a repeat count of 2 gives three passes, 2100 ms in all.
        RotateAnimation rotateanimation =
                new RotateAnimation(0.0F, 45F, 1, 1.0F, 1, 0.5F);
        rotateanimation.setDuration(700L);
        rotateanimation.setRepeatCount(2);
        iconView.startAnimation(rotateanimation);
    }

    public final void startCountdown() {
        // Fetches the vibrator service and creates a new CountdownTimer on each call, replacing
        // any earlier one without cancelling it. When it ends, GuessCountdownListener starts the
        // guess.
        vibrator =
                (Vibrator) activity.getApplication()
                        .getSystemService("vibrator");
        countdown = new CountdownTimer(activity);
        countdown.start(new GuessCountdownListener(this));
    }

    public final void stopCountdown() {
        if (countdown != null) {
            countdown.cancel();
        }
    }

    public final View getView() {
        return rootView;
    }

    public final void onClick(View view) {
        // Reads the detail stored on the result card. Lottery types 33, 32 and 16 each open their
        // own activity with the detail under "lotteryData". A card with no tag, or any other type,
        // does nothing.
        LotteryDetail object = (LotteryDetail) view.getTag();
        if (object != null) {
            if (object.lotteryType == 33) {
                Intent intent = new Intent(activity, OfficialLotteryWheelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lotteryData", object);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (object.lotteryType == 32) {
                Intent intent = new Intent(activity, OfficialLotteryEraseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lotteryData", object);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (object.lotteryType == 16) {
                Intent intent = new Intent(activity, OfficialLotteryTimerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lotteryData", object);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }


    public GuessLotteryView(Activity activity) {
        this.imageLoader = ImageLoader.getInstance();
        this.handler = new GuessLotteryHandler(this);

        this.activity = activity;
        // Inflated without a parent, so the caller attaches the view that getView returns. The
        // result card's clicks go to this class's onClick.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.activity_guess_main, null);
        iconView = (ImageView) rootView.findViewById(R.id.guess_icon);
        refreshButton = (ImageView) rootView.findViewById(R.id.guess_refresh_app);
        loadingView = rootView.findViewById(R.id.loading_panel);
        statusText = (TextView) rootView.findViewById(R.id.guess_status);
        resultCard = rootView.findViewById(R.id.guess_result_card);
        prizeImage = (ImageView) rootView.findViewById(R.id.prize_image);
        titleText = (TextView) rootView.findViewById(R.id.title);
        subtitleText = (TextView) rootView.findViewById(R.id.subtitle);

        // 点击图标触发查询
        iconView.setOnClickListener(new GuessRetryClickListener(this));
        // 点击刷新按钮触发查询
        refreshButton.setOnClickListener(new GuessRefreshClickListener(this));
        resultCard.setOnClickListener(this);
    }
}
