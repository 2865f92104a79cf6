/*
 * Shows the logout confirmation popup, reusing the popup_dialog layout with its own title and
 * button texts and colors. Confirm starts LogoutConfirmListener, which runs a gold-score sync
 * whose result reaches LogoutResultCallback to complete the logout. Cancel or a tap on the root
 * view only dismisses the popup. Callers set context and anchorView before show, and each show
 * replaces the earlier window.
 */
package com.jalnotor.common.login;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnotor.R;

public final class LogoutPopup {

	private Handler handler = new Handler();
	public View anchorView;
	public Context context;
	public PopupWindow popup;

	public final void show() {
		// The listeners read popupHolder.popup when clicked, so they always dismiss the window
		// built by the latest show.
		if (this.popup != null) {
			this.popup.dismiss();
			this.popup = null;
		}

		View contentView = View.inflate(this.context, R.layout.popup_dialog, null);
		View positiveButton = contentView.findViewById(R.id.tv_positive_button);
		View negativeButton = contentView.findViewById(R.id.tv_negative_button);
		((TextView) contentView.findViewById(R.id.tv_dialog_title)).setText("退出登录");
		TextView positiveText = (TextView) contentView.findViewById(R.id.tv_positive_text);
		positiveText.setText("退出");
		positiveText.setTextColor(this.context.getResources().getColor(R.color.red));
		TextView negativeText = (TextView) contentView.findViewById(R.id.tv_negative_text);
		negativeText.setText("取消");
		negativeText.setTextColor(this.context.getResources().getColor(R.color.orange));
		contentView.setOnClickListener(new DismissLogoutListener(this));
		// The confirm listener dismisses the popup right after starting the sync, and the logout
		// itself finishes later in LogoutResultCallback.
		positiveButton.setOnClickListener(new LogoutConfirmListener(this));
		negativeButton.setOnClickListener(new CancelLogoutListener(this));
		Animation enterAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_enter);
		contentView.startAnimation(enterAnimation);
		LinearLayout dialogLayout = (LinearLayout) contentView
				.findViewById(R.id.dialog_layout);
		Animation showAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.dialog_main_show_amination);

		dialogLayout.startAnimation(showAnimation);
		if (this.popup == null) {
			this.popup = new PopupWindow(this.context);
			// -1 is MATCH_PARENT, so the window fills the screen and its root view catches taps
			// outside the dialog layout.
			this.popup.setWidth(-1);
			this.popup.setHeight(-1);
			this.popup.setBackgroundDrawable(new BitmapDrawable());
			this.popup.setFocusable(true);
			this.popup.setOutsideTouchable(true);
		}

		this.popup.setContentView(contentView);
		// anchorView only provides the window token for showAtLocation.
		this.popup.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
		this.popup.update();
	}
}
