/*
 * Flips the main activity's sliding menu, closing it when it is open and opening it otherwise, so
 * one control serves both directions.
 */
package com.jalnotor.ui;

import android.view.View;

final class MainDrawerToggleClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainDrawerToggleClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public final void onClick(View view) {
        if (mainActivity.slidingMenu.isOpened()) {
            mainActivity.slidingMenu.close();
        } else {
            mainActivity.slidingMenu.open();
        }
    }
}
