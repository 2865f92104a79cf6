/*
 * Shows a full-screen, bottom-anchored popup inviting the user to log in. The positive button
 * opens LoginActivity, and the negative button or a tap on the root view dismisses the popup.
 * Callers set context and anchorView before show, and each call discards any earlier window and
 * builds a new one.
 */
package com.jalnotor.common.login;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnotor.R;

public final class LoginPromptPopup {
	public View anchorView;
	public Context context;
	public PopupWindow popup;

	public final void show() {
		// Dismissing and nulling here means the null check below always builds a new PopupWindow.
		if (this.popup != null) {
			this.popup.dismiss();
			this.popup = null;
		}

		View contentView = View.inflate(this.context, R.layout.popup_dialog, null);
		View positiveButton = contentView.findViewById(R.id.tv_positive_button);
		View negativeButton = contentView.findViewById(R.id.tv_negative_button);
		contentView.setOnClickListener(new PromptDismissListener(this));
		positiveButton.setOnClickListener(new PromptOpenLoginListener(this));
		negativeButton.setOnClickListener(new PromptCloseListener(this));

		Animation enterAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_enter);
		contentView.startAnimation(enterAnimation);
		LinearLayout dialogLayout = (LinearLayout) contentView.findViewById(R.id.dialog_layout);
		Animation showAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_main_show_amination);
		dialogLayout.startAnimation(showAnimation);
		if (this.popup == null) {
			this.popup = new PopupWindow(this.context);
			// -1 is MATCH_PARENT for both sizes, so the window covers the whole screen.
			this.popup.setWidth(-1);
			this.popup.setHeight(-1);
			// A non-null background lets this focusable window be dismissed by an outside touch or
			// back press.
			this.popup.setBackgroundDrawable(new BitmapDrawable());
			this.popup.setFocusable(true);
			this.popup.setOutsideTouchable(true);
		}

		this.popup.setContentView(contentView);
		// anchorView only supplies the window token, and with full-size dimensions the zero
		// offsets leave the window covering the screen.
		this.popup.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
		this.popup.update();
	}
}
