package com.jalnotor.ui.mycenter;

import android.view.View;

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
		case 2131099683:
			// There is no break here. After the exchange starts, this case falls through, so the
			// dialog is dismissed for both buttons.
			activity.exchangeItem(item);
		case 2131099682:
			activity.dialog.dismiss();
			break;
		}
	}
}
