/*
 * Click handler with the same behaviour as AddressEditLaunchListener. It starts
 * UserAddressEditActivity from its GetWinActivity's appContext for a result under request code 25.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

final class AddressEditOpenListener implements View.OnClickListener {

    final GetWinActivity activity;

    AddressEditOpenListener(GetWinActivity getwinactivity) {
        this.activity = getwinactivity;
    }

    @Override
    public final void onClick(View view) {
    	
        Intent intent = new Intent(activity.appContext, UserAddressEditActivity.class);
        activity.startActivityForResult(intent, 25);
    }
}
