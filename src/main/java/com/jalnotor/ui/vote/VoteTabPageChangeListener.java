/*
 * Keeps the tab strip in step with swipes: when a page is selected it sets the pager to that page
 * and selects the matching tab. Scroll callbacks are ignored.
 */
package com.jalnotor.ui.vote;

import android.support.v4.view.ViewPager;

final class VoteTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final VoteActivity activity;

    VoteTabPageChangeListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        activity.viewPager.setCurrentItem(arg0);
        VoteActivity.selectTab(activity, arg0);
    }
}
