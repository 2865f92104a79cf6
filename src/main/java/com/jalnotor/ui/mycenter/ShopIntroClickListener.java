/*
 * Click handler for one shop tool entry in the personal center; introType, fixed at construction,
 * reaches ShopInfoIntroActivity under intro_type_key.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.ui.lotterytools.ShopInfoIntroActivity;

/** 店铺信息 / 橱窗管理: opens the intro of that shop tool when logged in; otherwise the login dialog. */
final class ShopIntroClickListener implements View.OnClickListener {

    ShopIntroClickListener(MyCenterActivity activity, String introType) {
        this.activity = activity;
        this.introType = introType;
    }

    @Override
    public final void onClick(View view) {
        // The login check runs on every click, so logging in or out later changes what the same
        // listener does.
        if (LoginUtils.isLoggedIn(activity.context)) {
            Intent i = new Intent(activity.context, ShopInfoIntroActivity.class);
            i.putExtra("intro_type_key", introType);
            activity.startActivity(i);
        } else {
            activity.accountHelper.show();
        }
    }

    private final MyCenterActivity activity;
    private final String introType;
}
