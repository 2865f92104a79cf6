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
        // Checks run in this order: network, cached user, start time, end time, draw allowance.
        // The first one that fails ends the click.
        if (!UrlUtils.isNetworkConnected(owner.hostContext)) {
            ToastHelper.showText(owner.hostContext, "网络不给力，请稍后再试");
        } else if (!CommonUtils.hasCachedUser(owner.hostContext)) {
            owner.loginHelper.showLogin();
        } else {
            // Both bounds are inclusive: a click exactly at startTime or endTime is allowed.
            if (CommonUtils.now() < owner.lotteryData.startTime) {
                ToastHelper.showText(owner.hostContext, "尚未开始");
            } else if (CommonUtils.now() > owner.lotteryData.endTime) {
                ToastHelper.showText(owner.hostContext, "已经过期");
            } else {
                // With no draws left, gold below the cost refreshes the button and stops. With
                // enough gold the spin still goes ahead.
                if (!UserData.canDraw(owner.hostContext, owner.lotteryData.lotteryId, owner.lotteryData.drawLimit)) {
                    if (GoldTaskManager.getInstance().getGoldValue(owner.hostContext) < owner.lotteryData.goldCost) {
                        owner.updateSpinButton();
                        return;
                    }
                }

                // A preloaded result is taken from the cache before the spin starts.
                PreLoadItem preLoadItem = PreloadCache.getInstance().takeItem(owner.hostContext, owner.lotteryData);
                owner.startSpin(preLoadItem);
            }
        }
    }
}
