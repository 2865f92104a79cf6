package com.jalnotor.ui;

final class MainBadgeRunnable implements Runnable {
    final MainActivity mainActivity;
    private final int count;

    MainBadgeRunnable(MainActivity mainActivity1, int i) {
        mainActivity = mainActivity1;
        count = i;
    }

    /**
     * Shows the count, "99+" above 99, as the drawer does; zero or negative hides the badge.
     */
    public final void run() {
        if (count > 0) {
            mainActivity.noticeBadge.setText(count <= 99 ? String.valueOf(count) : "99+");
            mainActivity.noticeBadge.show();
        } else {
            mainActivity.noticeBadge.hide();
        }
    }
}
