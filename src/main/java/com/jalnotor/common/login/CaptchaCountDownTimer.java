/*
 * Runs a 60-second countdown on LoginMobileActivity's send-code button. Each tick shows the
 * seconds left and keeps the button unclickable, and finishing restores the retry text and
 * clickability.
 */
package com.jalnotor.common.login;

import android.os.CountDownTimer;

final class CaptchaCountDownTimer extends CountDownTimer {
	final LoginMobileActivity activity;

	public CaptchaCountDownTimer(LoginMobileActivity activity) {
		// The total is 60000 ms in 1000 ms steps. onTick gets the milliseconds left, and integer
		// division turns 59500 into 59.
		super(60000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		this.activity.sendCodeButton.setText("重新获取");
		this.activity.sendCodeButton.setClickable(true);
	}

	@Override
	public final void onTick(long l) {
		this.activity.sendCodeButton.setClickable(false);
		this.activity.sendCodeButton.setText(new StringBuilder(String.valueOf(l / 1000L)).append("秒").toString());
	}
}
