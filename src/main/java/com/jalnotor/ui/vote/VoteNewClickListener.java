/*
 * Opens the new-vote screen when the user is logged in; otherwise it shows the login helper and
 * does not start the screen.
 */
package com.jalnotor.ui.vote;

import android.content.Intent;
import android.view.View;
import com.jalnotor.common.login.LoginUtils;

final class VoteNewClickListener implements View.OnClickListener {
    final VoteActivity activity;

    VoteNewClickListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (LoginUtils.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, VoteNewActivity.class);
            activity.startActivity(intent);
        } else {
            // 没有登录，先登录
            activity.loginHelper.show();
        }
    }
}
