/*
 * Opens MyPrenticeTipsActivity when the attached view is clicked. It uses an explicit intent built
 * from the prentice activity's context, and the clicked view itself is ignored.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for opening prentice tips activity
 */
final class PrenticeTipsOpener implements View.OnClickListener {
    final MyPrenticeActivity activity;

    PrenticeTipsOpener(MyPrenticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent tipsIntent = new Intent(activity.context, MyPrenticeTipsActivity.class);
        activity.startActivity(tipsIntent);
    }
}
