/*
 * Receives the results that the address runnables post. Message 1 follows a successful update from
 * AddressUpdateRunnable, message 2 follows a successful load from AddressLoadRunnable, and any
 * other code is ignored.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.mycenter.levels.ShippingAddress;
import com.jalnotor.ui.mycenter.levels.UserData;

final class AddressEditHandler extends Handler {

	final UserAddressEditActivity activity;

	AddressEditHandler(UserAddressEditActivity useraddresseditactivity) {
		activity = useraddresseditactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			UIHelper.showAlert(activity.context, "更新成功^o^", "");
			// The mapping from edit field to property mirrors the request parameters in
			// AddressUpdateRunnable, so the saved local copy matches what was sent. The activity
			// finishes only after the save.
			ShippingAddress address = new ShippingAddress();
			address.name = activity.receiverEdit.getText().toString();
			address.address = activity.zipEdit.getText().toString();
			address.postcode = activity.addressEdit.getText().toString();
			address.phone = activity.phoneEdit.getText().toString();
			UserData.saveAddress(activity.context, address);
			activity.finish();
			break;
		case 2:
			activity.fillFields();
			break;
		}
	}
}
