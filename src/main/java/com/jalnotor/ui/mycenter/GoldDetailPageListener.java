/*
 * Keeps GoldDetailActivity's tabs in step with page swipes. Each selected page index is set on the
 * pager again and passed to the activity's selectTab. Scroll and scroll-state callbacks do
 * nothing.
 */
package com.jalnotor.ui.mycenter;

import android.support.v4.view.ViewPager;

final class GoldDetailPageListener implements ViewPager.OnPageChangeListener {
    final GoldDetailActivity activity;

    GoldDetailPageListener(GoldDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.viewPager.setCurrentItem(position);
        activity.selectTab(position);
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPx) {}

    @Override
    public final void onPageScrollStateChanged(int state) {}
}
