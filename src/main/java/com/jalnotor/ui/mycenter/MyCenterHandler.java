/*
 * Applies results from the vote and user-update tasks on the handler's thread. Message 1 shows and
 * persists a positive unread vote count taken from arg1. Message 3 carries a Bundle from
 * UpdateUserFieldTask: its "type" selects the avatar (1) or the nickname (any other value). The
 * handler updates userInfo and the matching view, then saves userInfo.
 */
package com.jalnotor.ui.mycenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;

/** UI更新处理器 */
final class MyCenterHandler extends Handler {

    MyCenterHandler(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A zero count changes nothing here. That includes the message from
                // ResetUnreadVoteCountTask, whose arg1 stays 0.
                if (msg.arg1 > 0) {
                    ((TextView) activity.findViewById(R.id.my_vote_count_tv)).
                            setText("你收到" + msg.arg1 + "新投票");
                    PrefStore.saveVoteUnreadCount(activity.context, msg.arg1);
                }
                break;
            case 3:
                Bundle b = (Bundle) msg.obj;
                if (b.getInt("type") == 1) {
                    activity.userInfo.avatarUrl = b.getString("pic_path");
                    activity.imageLoader.displayImage(activity.userInfo.avatarUrl, activity.avatarView, 
                    														   CommonUtils.circleImageOptions());
                    activity.broadcastQuitAccount();
                } else {
                    activity.userInfo.nickName = b.getString("username");
                    activity.nickNameView.setText(activity.userInfo.nickName);
                }
               // The save runs for both types, so the stored user always matches what was just
               // shown.
               DatabaseStore.INSTANCE.saveUser(activity.userInfo, activity.context);
        }
    }

    private final MyCenterActivity activity;
}
