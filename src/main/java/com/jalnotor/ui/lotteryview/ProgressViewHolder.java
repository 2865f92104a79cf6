/*
 * Groups the root, content, animated image, image, progress bar and text views of one item in a
 * LotteryPanel2, with the item's index.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

final class ProgressViewHolder {
	
	final LotteryPanel2 parent;

	ProgressViewHolder(LotteryPanel2 parent) {
        this.parent = parent;
    }

	View rootView;
	View contentView;
	GifImageView gifView;
	ImageView imageView;
    ProgressBar progressBar;
    TextView textView;
    int index;
	
}
