/*
 * Click handler shared by every tab. It marks the clicked tab as selected and the others as not,
 * switches the pager to that tab's index, and shows the tab's label in a toast.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.common.model.UserRecord;

final class WeiboTabClickListener implements View.OnClickListener {

	final WeiboLotteryActivity activity;

	WeiboTabClickListener(WeiboLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
			View checkView = activity.tabLayout.getChildAt(i);
			if (checkView != view) {
				checkView.setSelected(false);
			} else {
				checkView.setSelected(true);
				// When the page changes, the pager also calls
				// WeiboLotteryPageListener.onPageSelected, which records currentPage and centers
				// the tab.
				activity.viewPager.setCurrentItem(i);
			}
		}
		// view.getId() is the tab index set in buildTabs, so it picks the matching category.
		Toast.makeText(activity.getApplicationContext(), ((UserRecord) activity.categories.get(view.getId())).label, Toast.LENGTH_SHORT).show();
	}
}
