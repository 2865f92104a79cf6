package com.jalnotor.ui;

import android.view.View;

final class DrawerOwnerClickListener implements View.OnClickListener {
    final DrawerView drawerView;

    DrawerOwnerClickListener(DrawerView drawerView1) {
        drawerView = drawerView1;
    }

    /**
     * Toggles the drawer's menu; the button shows only while the menu is open, so this closes it.
     */
    public final void onClick(View view) {
        drawerView.menu.toggle();
    }
}
