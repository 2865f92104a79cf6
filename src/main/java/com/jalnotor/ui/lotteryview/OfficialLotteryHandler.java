/*
 * Drives AbstractOffiLotteryActivity from message codes. Code 32268 preloads the loaded
 * lotteryData, refills bannerItems, entries and recordItems from its items, comments and winners,
 * hides the "none" view and calls populateViews. Codes 33 and 34 both hide the scroll view and
 * show the "none" view. Code 33 adds a RetryClickListener, and code 34 adds an
 * ActionClickListener.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.preload.PreloadCache;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.model.Winner;

import java.util.Iterator;

final class OfficialLotteryHandler extends Handler {
	final AbstractOffiLotteryActivity activity;
	
	OfficialLotteryHandler(AbstractOffiLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 32268:
			PreloadCache.getInstance();
			PreloadCache.preload(activity.lotteryData);
			
			// Each list is cleared before copying, so a repeated 32268 message replaces the
			// contents instead of appending.
			activity.bannerItems.clear();
			Iterator itemIterator = activity.lotteryData.items.iterator();
			while (itemIterator.hasNext()) {
				LotteryItem2 item = (LotteryItem2) itemIterator.next();
				activity.bannerItems.add(item);
			}
			
			activity.entries.clear();
			Iterator entryIterator = activity.lotteryData.comments.iterator();
			while (entryIterator.hasNext()) {
				Comment entry = (Comment) entryIterator.next();
				activity.entries.add(entry);
			}
			
			activity.recordItems.clear();
			Iterator winIterator = activity.lotteryData.winners.iterator();
			while (winIterator.hasNext()) {
				Winner winner = (Winner) winIterator.next();
				activity.recordItems.add(winner);
			}
			
			// Views are populated only after all three lists are refilled; a retry view shown by an
			// earlier failed load goes away.
			activity.findViewById(R.id.none).setVisibility(View.GONE);
			activity.populateViews();
			break;
		case 33:
			activity.hideScrollView();
			View noneView = activity.findViewById(R.id.none);
			noneView.setVisibility(View.VISIBLE);
			noneView.setOnClickListener(new RetryClickListener(this));
			break;
		case 34:
			activity.hideScrollView();
			View toolbarLayout = activity.findViewById(R.id.none);
			toolbarLayout.setVisibility(View.VISIBLE);
			
			// View.findViewById returns the view itself when its own id matches, so this listener
			// is set on the same "none" view.
			View tbLabel = toolbarLayout.findViewById(R.id.none);
			tbLabel.setOnClickListener(new ActionClickListener(this));
			break;
		}
	}
}
