/*
 * Opens the bottom popup menu of NoticeActivity that offers to clear all notices. Each tap throws
 * away any earlier PopupWindow and inflates the menu layout. It then wires three click targets to
 * listeners that share the activity's NoticePopup, plays the fade and slide-in animations, and
 * shows a full-screen window at the bottom of anchorView.
 */
package com.jalnotor.ui.mycenter;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnotor.R;

final class NoticeMoreClickListener implements View.OnClickListener {

	final NoticeActivity activity;

	NoticeMoreClickListener(NoticeActivity noticeactivity) {
		activity = noticeactivity;
	}

	@Override
	public final void onClick(View view) {
		NoticePopup popup = activity.popup;
		try {
			// Because the old window is dismissed and set to null here, the null check further
			// down always passes and a new window is built on every tap.
			if (popup.popupWindow != null) {
				popup.popupWindow.dismiss();
				popup.popupWindow = null;
			}
			View parent = View.inflate(popup.context, R.layout.clear_notice_popup_menu, null);
			View cancelView = parent.findViewById(R.id.loginmenu_login_btn);
			View confirmView = parent.findViewById(R.id.loginmenu_cancel_btn);
			// Tapping the root view outside the menu panel closes the popup.
			parent.setOnClickListener(new PopupDismissClickListener(
					popup));
			// The view with id R.id.loginmenu_login_btn clears the notices. The view with id R.id.loginmenu_cancel_btn only
			// closes the popup.
			cancelView.setOnClickListener(new ClearNoticeClickListener(
					popup));
			confirmView
					.setOnClickListener(new PopupCancelClickListener(
							popup));
			parent.startAnimation(AnimationUtils.loadAnimation(
					popup.context, R.anim.alpha));
			LinearLayout container = (LinearLayout) parent
					.findViewById(R.id.ll_popup);
			container.startAnimation(AnimationUtils.loadAnimation(
					popup.context, R.anim.bottom_enter));
			if (popup.popupWindow == null) {
				popup.popupWindow = new PopupWindow(popup.context);
				// -1 is MATCH_PARENT for both sizes, so the window fills the screen and the root
				// view's dismiss listener covers everything around the menu panel.
				popup.popupWindow.setWidth(-1);
				popup.popupWindow.setHeight(-1);
				popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popup.popupWindow.setFocusable(true);
				popup.popupWindow.setOutsideTouchable(true);
			}
			popup.popupWindow.setContentView(parent);
			// 80 is Gravity.BOTTOM, with zero offsets. An exception in any of these steps is
			// swallowed, and the popup then does not appear.
			popup.popupWindow.showAtLocation(popup.anchorView, 80, 0, 0);
			popup.popupWindow.update();
		} catch (Exception exception) {
		}
	}
}
