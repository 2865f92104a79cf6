/*
 * Handles a tap on a gold-shop exchange button. A logged-in user gets the exchange dialog for the
 * item at the position stored in the button's tag; anyone else gets the activity's login prompt.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.common.login.LoginUtils;

final class GoldShopExchangeClickListener implements View.OnClickListener {
	final GoldShopAdapter adapter;

	GoldShopExchangeClickListener(GoldShopAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (LoginUtils.isLoggedIn(adapter.activity.context)) {
			Integer pos = (Integer) view.getTag();
			GoldShopItem item = (GoldShopItem) adapter.activity.items.get(
					pos.intValue());
			adapter.activity.showExchangeDialog(item);
		} else {
			adapter.activity.loginHelper.show();
		}
	}
}
