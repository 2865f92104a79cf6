package com.jalnotor.ui.lotteryview;

final class ResetMenuStateRunnable implements Runnable {
    final WeiboShareTask host;

    ResetMenuStateRunnable(WeiboShareTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Reports action code 2 with the host menu's lottery info; no alert is shown.
        OfficialLotteryQuickActionMenu.reportAction(
                host.menu.lotteryInfo,
                2
        );
    }
}
