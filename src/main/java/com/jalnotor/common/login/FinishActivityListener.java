/*
 * Closes the mobile login screen by finishing LoginMobileActivity when the attached view is
 * clicked.
 */
package com.jalnotor.common.login;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {

	final LoginMobileActivity activity;

	FinishActivityListener(LoginMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
