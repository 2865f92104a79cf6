package com.jalnotor.ui;

import android.view.View;

final class DrawerOwnerClickListener implements View.OnClickListener {
    final DrawerView drawerView;

    DrawerOwnerClickListener(DrawerView drawerView1) {
        drawerView = drawerView1;
    }

    /**
     * Opens the owner view of the drawer's menu.
     */
    public final void onClick(View view) {
        drawerView.menu.openOwner();
    }
}
