/*
 * Click listener for the winner list's load-more view; each click runs a new LoadMoreTask on the
 * shared executor, off the UI thread.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;

final class LoadMoreClickListener implements View.OnClickListener {
	final WinnerListSection panel;

	LoadMoreClickListener(WinnerListSection panel) {
		 this.panel = panel;
	}
	
	@Override
	public final void onClick(View view) {
		CommonUtils.executor.execute(new LoadMoreTask(this));
	}
}
