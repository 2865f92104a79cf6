/*
 * Holds one winner row's avatar and three text views, stored as the row's tag by
 * LotteryWinnersAdapter.
 */
package com.jalnotor.ui.lotteryview;

import android.widget.ImageView;
import android.widget.TextView;

final class WinnerViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView timeView;
	public TextView subtitleView;
	
	private WinnerViewHolder() {
		super();
	}

	WinnerViewHolder(byte byte0) {
		this();
	}
}
