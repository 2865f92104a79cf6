/*
 * Caches the name, detail and icon views of one ItemImageAdapter gift cell.
 */
package com.jalnotor.ui.lotteryview;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	public TextView detailText;
	public TextView nameText;
	public ImageView icon;
}
