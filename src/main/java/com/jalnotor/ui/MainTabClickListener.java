/*
 * Selects the clicked tab and deselects the others, then shows the page with the same child index,
 * so tab order must match page order. Tapping the third child, for example, shows page 2.
 */
package com.jalnotor.ui;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainTabClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public final void onClick(View view) {
        for (int i = 0; i < mainActivity.tabContainer.getChildCount(); i++) {
            View child = mainActivity.tabContainer.getChildAt(i);
            if (child != view) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                mainActivity.viewPager.setCurrentItem(i);
            }
        }
    }
}
