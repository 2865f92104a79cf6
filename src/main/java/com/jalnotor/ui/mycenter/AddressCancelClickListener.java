/*
 * Cancel handler for UserAddressEditActivity: like the back handler, a tap only finishes the
 * activity and drops any unsaved edits.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class AddressCancelClickListener implements View.OnClickListener {

	final UserAddressEditActivity activity;

	AddressCancelClickListener(UserAddressEditActivity useraddresseditactivity) {
		activity = useraddresseditactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
