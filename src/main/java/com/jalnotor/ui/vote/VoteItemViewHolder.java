/*
 * View holder for one vote row in VoteListAdapter. It groups the header, body and footer views
 * with their labels and images, the option-row holders and the row's type.
 */
package com.jalnotor.ui.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class VoteItemViewHolder {
	View headerView;
	ImageView avatarImage;
	TextView nameText;
	TextView timeText;
	ImageView moreImage;

	View bodyView;
	TextView statusText;
	int type;
	TextView titleText;
	ImageView picImage;
	TextView textView;

	View footerView;
	List<OptionViewHolder> picList;
	ImageView firstPicImage;
	ImageView secondPicImage;
	ImageView thirdPicImage;
	TextView countText;
	TextView commentText;

	final VoteListAdapter owner;

	VoteItemViewHolder(VoteListAdapter owner) {
		this.owner = owner;
	}
}
