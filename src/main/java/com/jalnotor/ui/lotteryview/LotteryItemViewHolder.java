/*
 * Caches a list row's views so LotteryListAdapter.getView can rebind a recycled row without
 * looking the views up again.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class LotteryItemViewHolder {
	final LotteryListAdapter adapter;
	/**
	 * The picture slots found in the layout, in itemImage1 to itemImage9 order.
	 */
	List imageViews;
	View headerView;
	View contentView;

	TextView titleText;
	TextView contentText;

	TextView participantsText;
	TextView timeText;

	TextView detailButton;
	View voteButton;

	private LotteryItemViewHolder(LotteryListAdapter adapter) {
		this.adapter = adapter;
		this.imageViews = new ArrayList();
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	LotteryItemViewHolder(LotteryListAdapter adapter, byte b1) {
		this(adapter);
	}
}
