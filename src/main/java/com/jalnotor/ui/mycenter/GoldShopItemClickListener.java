/*
 * Handles both buttons of the exchange confirmation dialog. tv_sure starts the exchange and then
 * falls through to the tv_cancel case, so either button dismisses the dialog; other ids are
 * ignored.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.R;

final class GoldShopItemClickListener implements View.OnClickListener {
	final GoldShopActivity activity;
	private final GoldShopItem item;

	GoldShopItemClickListener(GoldShopActivity activity, GoldShopItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_sure:
			activity.exchangeItem(item);
		case R.id.tv_cancel:
			activity.dialog.dismiss();
			break;
		}
	}
}
