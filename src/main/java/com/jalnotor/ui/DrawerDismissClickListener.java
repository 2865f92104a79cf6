/*
 * Closes the drawer's cache dialog when the attached view is clicked, using cancel rather than
 * dismiss.
 */
package com.jalnotor.ui;

import android.view.View;

final class DrawerDismissClickListener implements View.OnClickListener {
    final DrawerView drawerView;

    DrawerDismissClickListener(DrawerView drawerView) {
        super();
        this.drawerView = drawerView;
    }

    public final void onClick(View view) {
        drawerView.cacheDialog.cancel();
    }
}
