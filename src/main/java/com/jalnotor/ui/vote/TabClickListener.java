/*
 * Tab strip click handler: it marks the tapped child of columnLayout as selected, clears the
 * others and moves the view pager to that index. For example, tapping the third child shows page
 * 2.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final VoteActivity activity;

    TabClickListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < activity.columnLayout.getChildCount(); i++) {
            View childView = activity.columnLayout.getChildAt(i);
            if (childView != view) {
                childView.setSelected(false);
            } else {
                childView.setSelected(true);
                activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
