/*
 * Caches one row's logo and title views, so LoginItemAdapter.getView skips findViewById on
 * recycled rows.
 */
package com.jalnotor.common.login;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView logoView;
	TextView titleView;
	final LoginItemAdapter adapter;

	ItemViewHolder(LoginItemAdapter adapter) {
		this.adapter = adapter;
	}
}
