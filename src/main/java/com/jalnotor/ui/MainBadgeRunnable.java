package com.jalnotor.ui;

final class MainBadgeRunnable implements Runnable {
    final MainActivity mainActivity;
    private final int count;

    MainBadgeRunnable(MainActivity mainActivity1, int i) {
        mainActivity = mainActivity1;
        count = i;
    }

    /**
     * Shows the full count with no 99 cap; zero or negative hides the badge.
     */
    public final void run() {
        if (count > 0) {
            mainActivity.noticeBadge.setText(String.valueOf(count));
            mainActivity.noticeBadge.show();
        } else {
            mainActivity.noticeBadge.hide();
        }
    }
}
