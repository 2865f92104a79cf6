/*
 * Applies fetched reposts to LotteryShowActivity on the handler's thread. Message 1, sent by
 * LoadFirstPageTask, fills the header from retweetData and lotteryData. It then resets repostList
 * to at most the first three reposts, sets the title and participant count, refreshes the adapter
 * and scrolls back to the top. Message 2, sent by LoadWinnersTask, appends every fetched repost
 * and refreshes the adapter.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.weibo.error.LotteryData;

import java.util.Iterator;
import java.util.List;

import widget.image.ImageLoadCallback;
import widget.image.loader.ImageLoader;

final class LotteryShowHandler extends Handler {
	final LotteryShowActivity activity;
	
	LotteryShowHandler(LotteryShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ImageView imageView = (ImageView) activity.findViewById(R.id.lotteryUserImageId);
			ImageLoader imageHelper = ImageLoader.getInstance();
			String imageUrl = activity.retweetData.avatarUrl;
			// The callback gets the activity's handler and the URL it was started for, and the
			// image loader receives it with the view.
			ImageLoadCallback imageLoadingListener = new ImageLoadCallback(activity.handler, imageView, imageUrl, ImageLoader.getInstance());
			imageHelper.displayImage(imageView, imageUrl, imageLoadingListener);
			activity.countView.setText(activity.retweetData.screenName);
			TextView textView = (TextView) activity.findViewById(R.id.lotteryDescID);
			String description = null;
			// A non-blank shop description wins; otherwise the reposting user's description is
			// shown.
			if (CommonUtils.isNotBlank(activity.lotteryData.shopDesc)) {
				description = activity.lotteryData.shopDesc;
			} else {
				description = activity.retweetData.description;
			}
			textView.setText(description);
			List lotteryDatas = (List)msg.obj;
			// Clearing first means a repeated message 1 replaces the list instead of growing it.
			activity.repostList.clear();
			int i = 0;
			// Copies at most three entries. A list of five copies indices 0, 1 and 2; a list of
			// two copies both; an empty list copies nothing.
			do {
				if (i >= 3 || i >= lotteryDatas.size())  {
					break;
				}
				LotteryData data = (LotteryData) lotteryDatas.get(i);
				activity.repostList.add(data);
				i++;
			} while (true);
			activity.titleView.setText(CommonUtils.formatTimeOfDay(activity.retweetData.createdTimestamp));
			activity.subtitleView.setText("参与" + activity.retweetData.repostsCount);
			// repostList is read live by LotteryWinnersAdapter, so the adapter must be told after
			// each change.
			activity.adapter.notifyDataSetChanged();
			
			ScrollView scrollView = (ScrollView) activity.findViewById(R.id.winnerScrollView);
			scrollView.smoothScrollTo(0, 0);
			
			break;
		case 2:
			List lotteryData = (List) msg.obj;
			Iterator dataIterator = lotteryData.iterator();
			// Appends every entry with no cap and no duplicate check, so overlapping pages show
			// twice.
			do {
				if (!dataIterator.hasNext()) {
					break;
				}
				LotteryData data = (LotteryData) dataIterator.next();
				activity.repostList.add(data);
			} while (true);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
