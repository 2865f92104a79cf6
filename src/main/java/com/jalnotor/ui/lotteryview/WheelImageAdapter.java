/*
 * Feeds the activity's bitmap list to a wheel as fixed-size, centred ImageViews.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.wheel.adapter.WheelBaseAdapter;

final class WheelImageAdapter extends WheelBaseAdapter {
	final OfficialLotteryWheelActivity activity;
    private Context context;
    LinearLayout.LayoutParams itemParams;

	public WheelImageAdapter(OfficialLotteryWheelActivity activity, Context context) {

		this.activity = activity;
		this.context = context;

		// The constructor also writes an 80 dp square size into the activity, so bitmapWidth and
		// bitmapHeight hold it only once this adapter exists.
		this.activity.bitmapWidth = CommonUtils.dipToPx(context, 80.0F);
		this.activity.bitmapHeight = CommonUtils.dipToPx(context, 80.0F);
		// One LayoutParams instance is shared by every item view returned.
		this.itemParams = new LinearLayout.LayoutParams(this.activity.bitmapWidth, this.activity.bitmapHeight);
		itemParams.gravity = Gravity.CENTER;
	}

	@Override
	public int getCount() {
		return activity.bitmaps.size();
	}

	@Override
	public View getView(int index, View convertView) {
		ImageView imgView;
		// A recycled view is reused as is and must be an ImageView, since it is cast without a
		// check.
		if (convertView != null) {
			imgView = (ImageView) convertView;
		} else {
			imgView = new ImageView(context);
		}
		imgView.setLayoutParams(this.itemParams);
		imgView.setImageBitmap((Bitmap) activity.bitmaps.get(index));
		return imgView;
	}
}
