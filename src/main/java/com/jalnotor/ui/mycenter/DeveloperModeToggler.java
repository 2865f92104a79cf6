/*
 * Counts clicks on the attached view in the settings activity's shared state counter. When the
 * counter passes 6, it resets the counter, flips the stored debug flag and announces the new mode
 * with a toast.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.mycenter.levels.UserData;

/**
 * Toggles developer mode after repeated clicks
 */
final class DeveloperModeToggler implements View.OnClickListener {
    final MySettingsActivity activity;

    DeveloperModeToggler(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starting from 0, the seventh click raises the counter to 7 and passes the check.
        // Resetting to 0 means the next toggle needs another seven clicks.
        activity.state++;
        if (activity.state > 6) {
            activity.state = 0;

            // The new flag is the inverse of the current debug mode and is saved as "1" or "0" in
            // the user config store.
            boolean debugEnabled = !UserData.isDebugMode(activity.context);
            DatabaseStore.INSTANCE.saveUserConfig("usrconf_debug_value",
                    debugEnabled ? "1" : "0", activity.context);

            if (debugEnabled) {
                LogUtils.showToast(activity.context, "开启开发模式");
                // Stats setup runs only when the mode is being switched on, never when it is
                // switched off.
                LogUtils.initCenterStats(activity.context);
            } else {
                LogUtils.showToast(activity.context, "关闭开发模式");
            }
        }
    }
}
