/*
 * Handles message 4096, posted after the notices are cleared, by emptying the activity's notice
 * list and refreshing its adapter; other codes are ignored.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

final class NoticeHandler extends Handler {

	final NoticeActivity activity;

	NoticeHandler(NoticeActivity noticeactivity) {
		activity = noticeactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 4096:
			activity.notices.clear();
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
