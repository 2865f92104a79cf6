/*
 * Public holder for one vote item's views: text, count, name, status, time, avatar and picture
 * views, plus a container.
 */
package com.jalnotor.ui.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class VoteItemViews {
	public TextView contentView;
	public View container;
	public TextView countView;
	public ImageView avatar;
	public ImageView pictureView;
	public TextView nameView;
	public TextView statusView;
	public TextView timeView;
}
