/*
 * Fetches the user for the activity's uid and delivers the result, even a null one, to the
 * activity's handler, which updates the views on its own thread.
 */
package com.jalnotor.ui.user;

import android.os.Message;

import com.jalnotor.common.login.UserApi;
import com.jalnotor.common.model.UserInfo;

final class UserProfileLoadRunnable implements Runnable {

    final UserProfileActivity activity;

    UserProfileLoadRunnable(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserInfo userInfo = UserApi.fetchUserById(activity.uid);
        Message message = activity.handler.obtainMessage();
        message.obj = userInfo;
        message.sendToTarget();
    }

}
