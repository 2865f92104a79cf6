/*
 * Closes the quick-action popup, then shows an alert and stops if the stored day-limit marker
 * equals today's date; otherwise it drops any stale marker and sends message 15 to the menu's
 * handler.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.UIHelper;

import java.util.Date;

/** 点击抽奖，当天已达抽奖上限时弹出提示框 */
final class DayLimitClickListener implements View.OnClickListener {
    final OfficialLotteryQuickActionMenu owner;

    DayLimitClickListener(OfficialLotteryQuickActionMenu menu) {
        owner = menu;
    }

    @Override
    public final void onClick(View view) {
        owner.popupWindow.dismiss();
        String dayLimit = DatabaseStore.INSTANCE.getUserConfig("usrconf_lottery_day_limit", owner.context);
        if (dayLimit != null) {
            if (dayLimit.equals(OfficialLotteryQuickActionMenu.dateFormat.format(new Date()))) {
                UIHelper.showAlert(owner.context, "达到上限o.o", "抽奖次数达到上限，请明天再试吧，Orz...");
                return;
            }

            // A marker from any earlier day is removed, so the next check reads null.
            DatabaseStore.INSTANCE.deleteUserConfig("usrconf_lottery_day_limit", owner.context);
        }

        owner.handler.obtainMessage(15).sendToTarget();
    }
}
