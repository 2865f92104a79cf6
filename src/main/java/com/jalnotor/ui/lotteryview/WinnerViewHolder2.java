/*
 * Caches the five views of one winner row so WinnerListAdapter can rebind recycled rows without
 * new findViewById calls.
 */
package com.jalnotor.ui.lotteryview;

import android.widget.ImageView;
import android.widget.TextView;

final class WinnerViewHolder2 {
	final WinnerListAdapter adapter;
	ImageView icon;
	TextView nameText;
	TextView amountText;
	TextView dateText;
	TextView levelText;
	
	private WinnerViewHolder2(WinnerListAdapter adapter) {
		this.adapter = adapter;
	}

	WinnerViewHolder2(WinnerListAdapter adapter, byte b) {
		this(adapter);
	}
}
