/*
 * Closes the profile screen when the top bar's back button is clicked, and does nothing else.
 */
package com.jalnotor.ui.user;

import android.view.View;

final class UserProfileBackListener implements View.OnClickListener {

    final UserProfileActivity activity;

    UserProfileBackListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
