package com.jalnotor.ui.helper;

import android.support.v4.view.ViewPager;

import com.jalnotor.R;

/**
 * Shows "page/count" in the activity's page indicator for the page that comes into view.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FullSizeImageShowActivity activity;

    PageChangeListener(FullSizeImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int count = ((ViewPager) activity.findViewById(R.id.viewer)).getAdapter().getCount();
        activity.pageIndicator.setText((position + 1) + "/" + count);
    }
}
