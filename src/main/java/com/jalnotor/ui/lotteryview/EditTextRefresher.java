/*
 * Runnable posted by EditConfirmListener that copies the saved quick-config label into the menu's
 * message text view.
 */
package com.jalnotor.ui.lotteryview;

final class EditTextRefresher implements Runnable {
    final EditConfirmListener parent;

    EditTextRefresher(final EditConfirmListener editConfirmListener) {
        this.parent = editConfirmListener;
    }

    @Override
    public final void run() {
        this.parent.parent.menu.messageText.setText(this.parent.parent.menu.lotteryInfo.quickConfig.label);
    }
}
