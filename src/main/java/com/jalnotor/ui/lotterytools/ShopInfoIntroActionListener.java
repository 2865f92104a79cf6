/*
 * Click handler for the shop intro. It first saves usrconf_show_shop_intro as no, then opens a
 * screen chosen by introType. intro_type_info opens MyCenterShopInfoActivity, and every other
 * value opens a WebViewActivity on a shop item list for the current user.
 */
package com.jalnotor.ui.lotterytools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.ui.helper.WebViewActivity;

final class ShopInfoIntroActionListener implements View.OnClickListener {
    final ShopInfoIntroActivity activity;
    private final String introType;

    ShopInfoIntroActionListener(ShopInfoIntroActivity a, String introType) {
        super();
        this.activity = a;
        this.introType = introType;
    }

    @Override 
    public final void onClick(View v) {
        // The setting is written before branching, so it is saved whichever screen opens.
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_show_shop_intro", "no", this.activity.context);
        // With the constant on the left, a null introType falls through to the web view branch
        // instead of throwing.
        if ("intro_type_info".equals(this.introType)) {
            Intent intent = new Intent(this.activity.context, MyCenterShopInfoActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        UserInfo user = DatabaseStore.INSTANCE.getCurrentUser(this.activity.context);
        Intent intent2 = new Intent(this.activity.context, WebViewActivity.class);
        Bundle b = new Bundle();
        // The link embeds the current user's uid as a query parameter and travels in the linkurl
        // extra.
        b.putSerializable("linkurl", "http://www.shop.example/item/list?uid=" + user.uid + "&admin_ctl=1");
        intent2.putExtras(b);
        this.activity.startActivity(intent2);
    }
}
