/*
 * Keeps the tab strip in step with the pager. On each page selection it records the page on the
 * activity, scrolls the strip so the selected tab is centered, and marks only that tab as
 * selected.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.support.v4.view.ViewPager;
import android.view.View;

final class WeiboLotteryPageListener implements ViewPager.OnPageChangeListener {

	final WeiboLotteryActivity activity;

	WeiboLotteryPageListener(WeiboLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.viewPager.setCurrentItem(position);
		activity.currentPage = position;

		// 将选中的标签滚动到屏幕中间
		for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
			View localView = activity.tabLayout.getChildAt(position);
			int width = localView.getMeasuredWidth();
			int left = localView.getLeft();
			// Centers the tab: left 370 and width 360 on a 1080 screen give 370 + 180 - 540 = 10.
			int scrollX = left + width / 2 - activity.screenWidth / 2;
			activity.tabScrollView.smoothScrollTo(scrollX, 0);
		}

		// Leaves exactly one tab selected, the one at the chosen position.
		for (int j = 0; j < activity.tabLayout.getChildCount(); j++) {
			View checkView = activity.tabLayout.getChildAt(j);
			checkView.setSelected(j == position);
		}
	}
}
