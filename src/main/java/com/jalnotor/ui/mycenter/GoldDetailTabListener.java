/*
 * Tab click handler for GoldDetailActivity. It walks every child of the tab container, marks only
 * the clicked view as selected and moves the pager to that child's index, so the child order must
 * match the page order.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class GoldDetailTabListener implements View.OnClickListener {
    final GoldDetailActivity activity;

    GoldDetailTabListener(GoldDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
            View tab = activity.tabContainer.getChildAt(i);
            if (tab != view) {
                tab.setSelected(false);
            } else {
                tab.setSelected(true);
                activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
