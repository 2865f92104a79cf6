/*
 * Closes the popup and starts a draw, unless the stored daily-limit day equals today's date.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.UIHelper;

import java.util.Date;

final class DrawClickListener implements View.OnClickListener {
	final QuickActionMenu host;
	
	DrawClickListener(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		host.popupWindow.dismiss();
		
        String lotteryDay = DatabaseStore.INSTANCE.getUserConfig("usrconf_lottery_day_limit", host.context);
        // The stored day is compared as text with today formatted by dateFormat. A match means
        // today's limit is reached, and any other value is deleted so a new day starts with no
        // limit.
        if (lotteryDay != null) {
            if (lotteryDay.equals(QuickActionMenu.dateFormat.format(new Date()))) {
                UIHelper.showAlert(host.context, "达到上限o.o", "抽奖次数达到上限，请明天再试吧，Orz...");
                return;
            } else {
                DatabaseStore.INSTANCE.deleteUserConfig("usrconf_lottery_day_limit", host.context);
            }
        }
        
        // Message 15 triggers startLotteryAction.
        host.handler.obtainMessage(15).sendToTarget();
    }
  }
