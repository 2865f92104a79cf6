/*
 * Clears the drawer's cache through DrawerView.clearCache each time the attached view is clicked.
 */
package com.jalnotor.ui;

import android.view.View;

final class DrawerRefreshClickListener implements View.OnClickListener {

    final DrawerView drawerView;

    DrawerRefreshClickListener(DrawerView drawerView) {
        this.drawerView = drawerView;
    }

    public final void onClick(View view) {
        drawerView.clearCache();
    }
}
