/*
 * Updates the cache row of the settings list on the handler's thread for three message codes: 0
 * carries the measured size in MB, 1 marks clearing as started, and 3 carries whether clearing
 * succeeded. Each case finds the first item whose type is 3, edits its value text and calls
 * notifyDataSetChanged so the adapter redraws. Other codes are ignored. CacheSizeTask sends code 0
 * and PushStatusLoadTask sends code 3.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.common.util.LogUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Message handler for settings cache operations
 */
final class SettingsHandler extends Handler {
    final MySettingsActivity activity;

    SettingsHandler(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // msg.obj must be an Integer, as CacheSizeTask sends; another type throws
                // ClassCastException.
                Integer cacheSize = (Integer) msg.obj;
                Iterator<SettingsItem> iter = ((List<SettingsItem>) activity.settingItems).iterator();
                while (iter.hasNext()) {
                    SettingsItem currentItem = iter.next();
                    if (currentItem.type == 3) {
                        // For example, a size of 12 shows as "12M", and the raw Integer is also
                        // kept in tag.
                        currentItem.value = cacheSize + "M";
                        currentItem.tag = cacheSize;
                        // Only the first type-3 item is updated. If there is none, the list stays
                        // unchanged but is still redrawn.
                        break;
                    }
                }
                activity.adapter.notifyDataSetChanged();
                break;

            case 1:
                LogUtils.showToast(activity.context, "开始清理缓存");
                Iterator<SettingsItem> iter1 = ((List<SettingsItem>) activity.settingItems).iterator();
                while (iter1.hasNext()) {
                    SettingsItem currentItem = iter1.next();
                    if (currentItem.type == 3) {
                        currentItem.value = "清空中...";
                        break;
                    }
                }
                activity.adapter.notifyDataSetChanged();
                break;

            case 3:
                // Unboxing requires a non-null Boolean; PushStatusLoadTask sends one from
                // clearCache's result.
                boolean success = (Boolean) msg.obj;
                if (success) {
                    LogUtils.showToast(activity.context, "清空成功");
                    Iterator<SettingsItem> iter2 = ((List<SettingsItem>) activity.settingItems).iterator();
                    while (iter2.hasNext()) {
                        SettingsItem currentItem = iter2.next();
                        if (currentItem.type == 3) {
                            // On success the text resets to "0M", but tag still holds the size
                            // from the last code 0 message.
                            currentItem.value = "0M";
                            break;
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // On failure the row keeps its current text, which after a code 1 message is
                    // the in-progress text.
                    LogUtils.showToast(activity.context, "清空失败");
                }
                break;
        }
    }
}
