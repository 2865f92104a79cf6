package com.jalnotor.ui.mycenter;

import com.jalnotor.common.login.UserApi;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;

/** 刷新用户信息辅助任务: stores the user the server returns, then rebuilds the views. */
final class UserInfoRefreshTask implements Runnable {

    UserInfoRefreshTask(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserInfo user = UserApi.fetchUserById(PrefStore.getUserId(activity.context));
        if (user != null) {
            DatabaseStore.INSTANCE.saveUser(user, activity.context);
            // setupViews re-reads the stored user, so it runs on the UI thread after the save.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.setupViews();
                }
            });
        }
    }

    private final MyCenterActivity activity;

}
