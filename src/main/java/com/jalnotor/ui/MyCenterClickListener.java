/*
 * Opens MyCenterActivity from the drawer's activity. overridePendingTransition follows
 * startActivity directly, which is where Android applies it to this launch, with the stay
 * animation for the new screen and the slide-right-out animation for the old one.
 */
package com.jalnotor.ui;

import android.content.Intent;
import android.view.View;

import com.jalnotor.R;
import com.jalnotor.ui.mycenter.MyCenterActivity;

final class MyCenterClickListener implements View.OnClickListener {

    final DrawerView drawerView;

    MyCenterClickListener(DrawerView drawerView) {
        this.drawerView = drawerView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(drawerView.activity, MyCenterActivity.class);
        drawerView.activity.startActivity(intent);
        drawerView.activity.overridePendingTransition(R.anim.nz_lucky_lottery_slide_stay, R.anim.nz_lucky_lottery_slide_right_out);
    }
}
