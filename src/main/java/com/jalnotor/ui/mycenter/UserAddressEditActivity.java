/*
 * Edits the user's shipping address. On create it fills the four fields from the address cached in
 * UserData, or starts AddressLoadRunnable on CommonUtils.executor when none is cached.
 * isInputComplete and saveAddress are static helpers that take the activity, and saving hands the
 * work to AddressUpdateRunnable on the same executor.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.ShippingAddress;
import com.jalnotor.ui.mycenter.levels.UserData;

public class UserAddressEditActivity extends Activity {
	EditText receiverEdit;
	EditText phoneEdit;
	EditText addressEdit;
	EditText zipEdit;

	/**
	 * Created when the activity object is constructed, before onCreate assigns context.
	 */
	Handler handler = new AddressEditHandler(this);
	Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.address_edit);
		// context must be set before the UserData lookups below, which read through it.
		context = this;

		findViewById(R.id.back_button).setOnClickListener(
				new AddressBackClickListener(this));

		receiverEdit = (EditText) findViewById(R.id.receiver_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		// addressEdit carries the postcode and zipEdit the address (see AddressUpdateRunnable).
		addressEdit = (EditText) findViewById(R.id.zip_edit);
		zipEdit = (EditText) findViewById(R.id.address_edit);

		findViewById(R.id.cancel_button).setOnClickListener(
				new AddressCancelClickListener(this));
		findViewById(R.id.save_button).setOnClickListener(
				new AddressSaveClickListener(this));

		if (UserData.getAddress(context) != null) {
			fillFields();
		} else {
			CommonUtils.executor.execute(new AddressLoadRunnable(this));
		}
	}

	/**
	 * Rereads the address from UserData instead of taking it as an argument, so it always shows
	 * the latest cached value. A null address leaves the fields untouched, and values that fail
	 * isValidText become empty strings.
	 */
	final void fillFields() {
		ShippingAddress addr = UserData.getAddress(context);
		if (addr != null) {
			receiverEdit.setText(CommonUtils.isValidText(addr.name) ? addr.name
					: "");
			phoneEdit.setText(CommonUtils.isValidText(addr.phone) ? addr.phone
					: "");
			addressEdit
					.setText(CommonUtils.isValidText(addr.postcode) ? addr.postcode
							: "");
			zipEdit.setText(CommonUtils.isValidText(addr.address) ? addr.address
					: "");
		}
	}

	/**
	 * True only when all four fields pass CommonUtils.isValidText; a single invalid field makes it
	 * false.
	 */
	static boolean isInputComplete(UserAddressEditActivity activity) {
		return CommonUtils.isValidText(activity.receiverEdit.getText().toString())
				&& CommonUtils.isValidText(activity.phoneEdit.getText().toString())
				&& CommonUtils.isValidText(activity.addressEdit.getText().toString())
				&& CommonUtils.isValidText(activity.zipEdit.getText().toString());
	}

	/**
	 * Only queues AddressUpdateRunnable; it does not call isInputComplete itself.
	 */
	static void saveAddress(UserAddressEditActivity activity) {
		CommonUtils.executor.execute(new AddressUpdateRunnable(activity));
	}
}
