/*
 * Handler for LotteryPanel that, on message 1, paints the panel's back button with the on or off
 * toggle drawable according to the panel's pop-message switch preference; other codes are ignored.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.R;

final class PanelHandler extends Handler {
    final LotteryPanel panel;

    PanelHandler(LotteryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (panel.isSwitchOn()) {
                    panel.backButton.setBackgroundResource(R.drawable.common_button_toggle_on);
                } else {
                    panel.backButton.setBackgroundResource(R.drawable.common_button_toggle_off);
                }
                break;
            default:
                break;
        }
    }
}
