/*
 * Caches the title and icon views of one background row, so BackgroundAdapter can rebind a reused
 * row without looking them up again.
 */
package com.jalnotor.ui.vote;

import android.widget.ImageView;
import android.widget.TextView;

final class BackgroundViewHolder {
	TextView title;
	ImageView icon;
	final VoteBackgroundEditActivity activity;
	
	BackgroundViewHolder(VoteBackgroundEditActivity activity) {
		this.activity = activity;
	}
}
