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
		// access$3000 runs only when access$2900 returns true. Otherwise an alert is shown.
		if (UserAddressEditActivity.access$2900(activity))
			UserAddressEditActivity.access$3000(activity);
		else
			UIHelper.showAlert(activity.context, "所有信息都不能为空哦！", "");
	}
}
