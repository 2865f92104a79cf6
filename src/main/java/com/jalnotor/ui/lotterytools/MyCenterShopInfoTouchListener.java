/*
 * Touch listener that forwards every event to the activity's onTouchEvent.
 */
package com.jalnotor.ui.lotterytools;

import android.view.MotionEvent;
import android.view.View;

final class MyCenterShopInfoTouchListener implements View.OnTouchListener {
    final MyCenterShopInfoActivity activity;

    MyCenterShopInfoTouchListener(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
