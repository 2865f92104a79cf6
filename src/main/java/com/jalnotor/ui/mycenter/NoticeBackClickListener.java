/*
 * Back button handler for NoticeActivity: a tap finishes the activity.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class NoticeBackClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeBackClickListener(NoticeActivity noticeactivity) {
        activity = noticeactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
