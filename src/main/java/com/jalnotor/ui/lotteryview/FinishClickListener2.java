/*
 * Click listener that finishes the lottery activity it holds, which closes that screen.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	
	final AbstractOffiLotteryActivity host;
	
	FinishClickListener2(AbstractOffiLotteryActivity host) {
		this.host = host;
	}

    @Override
    public final void onClick(View paramView)
    {
    	host.finish();
    }
  }
