/*
 * Back button handler for UserAddressEditActivity: a tap finishes the activity and does not save
 * the edit fields.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class AddressBackClickListener implements View.OnClickListener {

	final UserAddressEditActivity activity;

	AddressBackClickListener(UserAddressEditActivity useraddresseditactivity) {
		activity = useraddresseditactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
