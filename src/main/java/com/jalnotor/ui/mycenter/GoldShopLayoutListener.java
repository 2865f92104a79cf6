/*
 * On every global layout pass, forwards the shop scroll view's current vertical offset to
 * GoldShopActivity.onScroll. This lets the activity see the offset even when no scroll event has
 * happened.
 */
package com.jalnotor.ui.mycenter;

import android.view.ViewTreeObserver;

final class GoldShopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GoldShopActivity activity;

    GoldShopLayoutListener(GoldShopActivity goldshopactivity) {
        this.activity = goldshopactivity;
    }

    @Override
    public final void onGlobalLayout() {
    	int scrollY = activity.scrollView.getScrollY();
        activity.onScroll(scrollY);
    }
}
