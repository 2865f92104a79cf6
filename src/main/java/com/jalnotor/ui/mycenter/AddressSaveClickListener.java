package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.common.util.UIHelper;

final class AddressSaveClickListener implements View.OnClickListener {

	final UserAddressEditActivity activity;

	AddressSaveClickListener(UserAddressEditActivity useraddresseditactivity) {
		activity = useraddresseditactivity;
	}

	@Override
	public final void onClick(View view) {
		// saveAddress runs only when isInputComplete returns true. Otherwise an alert is shown.
		if (UserAddressEditActivity.isInputComplete(activity))
			UserAddressEditActivity.saveAddress(activity);
		else
			UIHelper.showAlert(activity.context, "所有信息都不能为空哦！", "");
	}
}
