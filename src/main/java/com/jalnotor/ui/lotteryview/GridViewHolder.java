/*
 * Holds the four views of one prize grid cell, so PrizeGridAdapter can rebind a recycled cell
 * without repeating findViewById lookups.
 */
package com.jalnotor.ui.lotteryview;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
	final PrizeGridAdapter adapter;
	ImageView icon;
	TextView nameText;
	TextView numberText;
	TextView amountText;
	
	private GridViewHolder(PrizeGridAdapter adapter) {
		this.adapter = adapter;
	}

	GridViewHolder(PrizeGridAdapter adapter, byte b) {
		this(adapter);
	}
}
