/*
 * Keeps the tab row in step with swipes. When page i is selected, it is set as the pager's current
 * item and MainActivity.selectTab marks tab i.
 */
package com.jalnotor.ui;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity mainActivity;

    MainPageChangeListener(MainActivity activity) {
        mainActivity = activity;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
        mainActivity.viewPager.setCurrentItem(i);
        MainActivity.selectTab(mainActivity, i);
    }
}
