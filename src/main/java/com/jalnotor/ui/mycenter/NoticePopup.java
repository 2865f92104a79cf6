/*
 * Holds the popup state shared by NoticeMoreClickListener and the popup's click listeners;
 * anchorView and context must be set before the menu is opened.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class NoticePopup {

	final NoticeActivity activity;
	public View anchorView;
	public Context context;
	public PopupWindow popupWindow;

	public NoticePopup(NoticeActivity noticeactivity) {
		activity = noticeactivity;
	}
}
