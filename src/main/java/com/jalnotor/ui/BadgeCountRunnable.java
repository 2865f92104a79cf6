/*
 * Updates the drawer's notice badge. A positive count shows its number, capped at "99+" above 99,
 * so 150 shows "99+". Zero or a negative count hides the badge.
 */
package com.jalnotor.ui;

import android.view.View;

final class BadgeCountRunnable implements Runnable {
    final DrawerView drawerView;
    private final int count;

    BadgeCountRunnable(DrawerView drawerView1, int i) {
        drawerView = drawerView1;
        count = i;
    }

    public final void run() {
        if (count > 0) {
            String badgeTxt = count <= 99 ? String.valueOf(count) : "99+";
            drawerView.noticeBadge.setText(badgeTxt);
            drawerView.noticeBadge.setVisibility(View.VISIBLE);
        } else {
            drawerView.noticeBadge.setVisibility(View.GONE);
        }
    }
}
