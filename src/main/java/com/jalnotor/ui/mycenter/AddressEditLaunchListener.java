/*
 * Click handler that opens UserAddressEditActivity from the GetWinActivity it holds. It starts it
 * for a result under request code 25, so that activity's result handling can react when editing
 * returns.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

final class AddressEditLaunchListener implements View.OnClickListener {
    final GetWinActivity activity;

    AddressEditLaunchListener(GetWinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.appContext, UserAddressEditActivity.class);
        activity.startActivityForResult(intent, 25);
    }
}
