/*
 * Fills UserProfileActivity's views from the UserInfo carried in a message's obj. When that is
 * null, it shows a default avatar and a toast instead.
 */
package com.jalnotor.ui.user;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.R;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.ScoreLevelManager;

final class UserProfileHandler extends Handler {

    final UserProfileActivity activity;

    UserProfileHandler(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        UserInfo userInfo = (UserInfo) msg.obj;
        if (userInfo != null) {
            activity.imageLoader.displayImage(userInfo.avatarUrl, activity.avatarView, activity.displayOptions);
            activity.nameView.setText(userInfo.nickName);
            activity.signatureView.setText(userInfo.signature);
            // Both level and title come from experience, not score; level 5 shows as LV5.
            activity.levelView.setText("LV" + ScoreLevelManager.getInstance().getLevel(userInfo.experience));
            activity.levelTitleView.setText(ScoreLevelManager.getInstance().getLevelTitle(userInfo.experience));
            activity.idView.setText(userInfo.uid + "");
            // Only gender 1 picks the male icon; 0, 2 or any other value shows the female icon.
            if (userInfo.gender == 1) {
                activity.genderView.setBackgroundResource(R.drawable.male_icon);
            } else {
                activity.genderView.setBackgroundResource(R.drawable.female_icon);
            }
            activity.scoreView.setText(userInfo.score + "");
        } else {
            activity.avatarView.setBackgroundResource(R.drawable.default_avatar);
            // 39027 goes straight to ToastHelper as the message to show.
            ToastHelper.showMessage(activity.context, 39027);
        }
    }

}
