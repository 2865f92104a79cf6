/*
 * Click handler that closes the lottery analysis screen by finishing its activity, with no other
 * side effects.
 */
package com.jalnotor.ui.lotterytools;

import android.view.View;

final class LotteryAnalysisCloseListener implements View.OnClickListener {
    final LotteryAnalysisActivity activity;

    LotteryAnalysisCloseListener(LotteryAnalysisActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void onClick(View v) {
        this.activity.finish();
    }
}
