/*
 * Caches one comment row's avatar, title, subtitle and detail views between binds.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView image;
	TextView title;
	TextView subtitle;

	View layout;

	final LotteryAdapter owner;

	ViewHolder(LotteryAdapter context) {
		owner = context;
	}
}
