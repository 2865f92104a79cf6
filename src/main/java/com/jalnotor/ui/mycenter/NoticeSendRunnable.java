/*
 * Stores one Notice through NoticeStore.insertNotice using the activity's context, wrapped as a
 * Runnable so it can be handed to an executor.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.service.notice.Notice;
import com.jalnotor.service.notice.NoticeStore;

final class NoticeSendRunnable implements Runnable {

	final NoticeActivity activity;
	private final Notice notice;

	NoticeSendRunnable(NoticeActivity noticeactivity, Notice item) {
		activity = noticeactivity;
		notice = item;
	}

	@Override
	public final void run() {
		NoticeStore.insertNotice(activity.context, notice);
	}
}
