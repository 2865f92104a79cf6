/*
 * Adapter over LotteryShowActivity.repostList, showing each repost as a layout_user_item row with
 * avatar, screen name, formatted time and text. It holds no copy of the data. Counts and items are
 * read straight from the activity's list, which LotteryShowHandler clears and fills before calling
 * notifyDataSetChanged. Rows are recycled through WinnerViewHolder, and the avatar is requested
 * again on every bind.
 */
package com.jalnotor.ui.lotteryview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.weibo.error.LotteryData;

import widget.image.ImageLoadCallback;
import widget.image.loader.ImageLoader;

final class LotteryWinnersAdapter extends BaseAdapter {
	final LotteryShowActivity activity;
	private LayoutInflater inflater;
	private LotteryWinnersAdapter(LotteryShowActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity.context);
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	LotteryWinnersAdapter(LotteryShowActivity activity, byte b1) {
		this(activity);
	}

	@Override
	public final int getCount() {
		// Reads the live list, so any change to repostList must be followed by
		// notifyDataSetChanged before the ListView asks for rows.
		return activity.repostList.size();
	}

	@Override
	public final Object getItem(int i) {
		return activity.repostList.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int i, View view, ViewGroup viewgroup) {
		final LotteryData data = (LotteryData) activity.repostList.get(i);
		View layoutView = view;
		final WinnerViewHolder holder;
		// View lookups run only for newly inflated rows. Recycled rows reuse the holder kept in
		// their tag.
		if (layoutView == null) {
			layoutView = inflater.inflate(R.layout.layout_user_item, null);
			holder = new WinnerViewHolder((byte) 0);
			holder.imageView = (ImageView) layoutView.findViewById(R.id.userImageId);
			holder.titleView = (TextView) layoutView.findViewById(R.id.titleId);
			holder.timeView = (TextView) layoutView.findViewById(R.id.timeId);
			holder.subtitleView = (TextView) layoutView.findViewById(R.id.subTitleId);
			layoutView.setTag(holder);
		} else {
			holder = (WinnerViewHolder) layoutView.getTag();
		}
		
		holder.titleView.setText(data.screenName);
		holder.timeView.setText(CommonUtils.formatTimeOfDay(data.createdTimestamp));
		holder.subtitleView.setText(data.text);
		
		ImageLoader imageHelper = ImageLoader.getInstance();
		String imageUrl = data.avatarUrl;
		// A recycled row may still show the previous avatar until this load replaces it.
		ImageLoadCallback imageLoadingListener = new ImageLoadCallback(activity.handler, holder.imageView, imageUrl, ImageLoader.getInstance());
		imageHelper.displayImage(holder.imageView, imageUrl, imageLoadingListener);  
		return layoutView;
	}
}
