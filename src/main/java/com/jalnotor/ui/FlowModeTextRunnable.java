/*
 * Sets the drawer's cache-mode label to getImageModeText after FlowModeCheckedListener has stored
 * a new flow mode and posted this runnable.
 */
package com.jalnotor.ui;

final class FlowModeTextRunnable implements Runnable {

    final FlowModeCheckedListener flowModeListener;

    FlowModeTextRunnable(FlowModeCheckedListener flowModeListener) {
        this.flowModeListener = flowModeListener;
    }

    public final void run() {
        flowModeListener.drawerView.cacheModeText.setText(flowModeListener.drawerView.getImageModeText());
    }
}
