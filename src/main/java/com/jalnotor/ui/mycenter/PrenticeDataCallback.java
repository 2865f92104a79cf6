/*
 * Receives loaded prentice data through the ResultCallback interface, stores it on the activity
 * and then asks the activity to show it.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.ui.mycenter.levels.PrenticeInfo;
import com.jalnotor.ui.mycenter.levels.ResultCallback;

/**
 * UI update callback after prentice data loaded
 */
final class PrenticeDataCallback implements ResultCallback {
    final MyPrenticeActivity activity;

    PrenticeDataCallback(MyPrenticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object data) {
        // The cast is unchecked, so a result of another type throws ClassCastException, while null
        // passes through and is stored.
        activity.prenticeData = (PrenticeInfo) data;
        MyPrenticeActivity.showPrenticeData(activity);
    }
}
