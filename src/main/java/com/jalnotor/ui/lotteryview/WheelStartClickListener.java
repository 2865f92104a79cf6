/*
 * Guards a spin of the wheel by checking network, a cached user, the lottery time window and the
 * draw allowance, in that order. Only when all pass does it take a pre-loaded item from
 * PreloadCache and pass it to handleDrawResult.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.net.UrlUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.preload.PreloadCache;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

final class WheelStartClickListener implements View.OnClickListener {
    final OfficialLotteryWheelActivity owner;

    WheelStartClickListener(OfficialLotteryWheelActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!UrlUtils.isNetworkConnected(owner.context)) {
            ToastHelper.showText(owner.context, "网络不给力，请稍后再试");
        } else if (!CommonUtils.hasCachedUser(owner.context)) {
            owner.loginHelper.show();
        } else {
            // Both bounds use strict comparisons, so a time exactly equal to startTime or endTime
            // is still allowed.
            if (CommonUtils.now() < owner.lotteryData.startTime) {
                ToastHelper.showText(owner.context, "尚未开始");
            } else if (CommonUtils.now() > owner.lotteryData.endTime) {
                ToastHelper.showText(owner.context, "已经过期");
            } else {
                // Gold is checked only when no free draw is left; e.g. with no free draws, 20 gold
                // and goldNeeded 30, updateSpinButton runs and nothing is drawn.
                if (!UserData.canDraw(owner.context, owner.lotteryData.lotteryId, owner.lotteryData.maxFreeTimesPerDay)) {
                    if (GoldTaskManager.getInstance().getGoldValue(owner.context) < owner.lotteryData.goldNeeded) {
                        owner.updateSpinButton();
                        return;
                    }
                }

                PreLoadItem preLoadItem = PreloadCache.getInstance().takeItem(owner.context, owner.lotteryData);
                OfficialLotteryWheelActivity.handleDrawResult(owner, preLoadItem);
            }
        }
    }
}
