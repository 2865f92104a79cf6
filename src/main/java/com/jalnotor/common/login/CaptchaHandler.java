/*
 * Turns codes posted by the captcha tasks into toasts on LoginMobileActivity. Messages run on the
 * thread whose Looper was current when this handler was created.
 */
package com.jalnotor.common.login;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.helper.ToastHelper;

final class CaptchaHandler extends Handler {

	final LoginMobileActivity activity;

	CaptchaHandler(LoginMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// 196 is posted by VerifyCaptchaTask when the server reports error 2005.
		case 196:
			ToastHelper.showText(activity.context, "验证码错误，请重新验证");
			break;
		case 197:
			// 197 comes from RequestCaptchaTask on error 2004. Calling onFinish restores the
			// button at once, and cancel stops any further ticks.
			activity.countdownTimer.onFinish();
			activity.countdownTimer.cancel();
			ToastHelper.showText(activity.context, "获取验证码错误，请重新获取");
			break;
		default:
			break;
		}
	}
}
