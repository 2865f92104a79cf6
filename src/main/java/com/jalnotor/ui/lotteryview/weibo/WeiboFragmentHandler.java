/*
 * Handler that redraws a WeiboLotteryFragment's list when it receives message code 0; any other
 * code goes only to the base handler.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WeiboFragmentHandler extends Handler {

	final WeiboLotteryFragment fragment;

	WeiboFragmentHandler(WeiboLotteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		// Code 0 hides the loading image and redraws the adapter from the shared lotteryItems. It
		// shows the load-more footer only when items exist, then tells the footer that loading has
		// finished.
		switch (message.what) {
		case 0:
			fragment.loadingView.setVisibility(View.GONE);
			fragment.adapter.notifyDataSetChanged();

			if (fragment.lotteryItems.isEmpty()) {
				if (fragment.loadMoreFooter != null && fragment.loadMoreFooter.footerView != null) {
					fragment.loadMoreFooter.footerView.setVisibility(View.GONE);
				}
			} else {
				if (fragment.loadMoreFooter != null && fragment.loadMoreFooter.footerView != null) {
					fragment.loadMoreFooter.footerView.setVisibility(View.VISIBLE);
				}
			}

			if (fragment.loadMoreFooter != null) {
				fragment.loadMoreFooter.notifyLoadFinished();
			}
		}
		super.handleMessage(message);
	}
}
