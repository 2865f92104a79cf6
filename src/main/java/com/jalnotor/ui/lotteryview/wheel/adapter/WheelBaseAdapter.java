package com.jalnotor.ui.lotteryview.wheel.adapter;

import android.view.View;

/**
 * Supplies the rows of a WheelView: one view per index, from 0 to getCount() - 1.
 */
public abstract class WheelBaseAdapter {
	public abstract int getCount();

	/**
	 * convertView is a view this adapter built before, or null.
	 */
	public abstract View getView(int index, View convertView);
}
