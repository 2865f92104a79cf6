package com.jalnotor.ui.mycenter;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Shows a full-screen popup, anchored at the bottom, that offers to clear all notices.
 */
final class NoticeMoreClickListener implements View.OnClickListener {

	final NoticeActivity activity;

	NoticeMoreClickListener(NoticeActivity noticeactivity) {
		activity = noticeactivity;
	}

	@Override
	public final void onClick(View view) {
		NoticePopup popup = activity.popup;
		// Any exception is swallowed, and no popup appears.
		try {
			// Dismisses and drops any earlier window so that only one popup is ever shown.
			if (popup.popupWindow != null) {
				popup.popupWindow.dismiss();
				popup.popupWindow = null;
			}
			View parent = View.inflate(popup.context, 0x7f03000d, null);
			View cancelView = parent.findViewById(0x7f060042);
			View confirmView = parent.findViewById(0x7f060044);
			parent.setOnClickListener(new PopupDismissClickListener(
					popup));
			// The view with id 0x7f060042 clears the notices. The view with id 0x7f060044 only
			// closes the popup.
			cancelView.setOnClickListener(new ClearNoticeClickListener(
					popup));
			confirmView
					.setOnClickListener(new PopupCancelClickListener(
							popup));
			parent.startAnimation(AnimationUtils.loadAnimation(
					popup.context, 0x7f040007));
			LinearLayout container = (LinearLayout) parent
					.findViewById(0x7f06002e);
			container.startAnimation(AnimationUtils.loadAnimation(
					popup.context, 0x7f040008));
			// This is always true because the window was nulled above, so every tap builds a new
			// window.
			if (popup.popupWindow == null) {
				popup.popupWindow = new PopupWindow(popup.context);
				// -1 is MATCH_PARENT. A background drawable is set so that outside touches can
				// dismiss the window.
				popup.popupWindow.setWidth(-1);
				popup.popupWindow.setHeight(-1);
				popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popup.popupWindow.setFocusable(true);
				popup.popupWindow.setOutsideTouchable(true);
			}
			popup.popupWindow.setContentView(parent);
			// 80 is Gravity.BOTTOM.
			popup.popupWindow.showAtLocation(popup.anchorView, 80, 0, 0);
			popup.popupWindow.update();
		} catch (Exception exception) {
		}
	}
}
