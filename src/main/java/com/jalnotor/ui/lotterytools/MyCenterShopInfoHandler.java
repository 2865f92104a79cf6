/*
 * Applies loaded shop info on the handler's Looper thread. Message 1 carries a ShopInfoData, whose
 * name and description are copied into the activity's two input fields; other codes are ignored.
 */
package com.jalnotor.ui.lotterytools;

import android.os.Handler;
import android.os.Message;

final class MyCenterShopInfoHandler extends Handler {
    final MyCenterShopInfoActivity activity;

    MyCenterShopInfoHandler(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void handleMessage(Message msg) {
        switch (msg.what) {
			case 1:
				// ShopInfoLoadTask puts a ShopInfoData in obj, and any other object type would
				// throw ClassCastException here.
				ShopInfoData data = (ShopInfoData) msg.obj;
				this.activity.shopNameInput.setText(data.shopName);
				this.activity.shopDescInput.setText(data.shopDesc);
				break;
        }
    }
}
