/*
 * Click listener for the panel title that shares the owning panel's lottery through ShareHelper,
 * using the panel's activity.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.ui.mycenter.levels.ShareHelper;

final class MyCenterClickListener implements View.OnClickListener {

    final LotteryPanel2 owner;

    MyCenterClickListener(final LotteryPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ShareHelper.getInstance();
        ShareHelper.shareLottery(owner.activity, owner.lottery);
    }
}
