/*
 * Hides the soft keyboard with the search field's window token before finishing
 * LotterySearchActivity, so the keyboard is closed before the screen goes away.
 */
package com.jalnotor.ui.search;

import android.view.View;

final class SearchBackListener implements View.OnClickListener {

    final LotterySearchActivity activity;

    SearchBackListener(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        activity.finish();
    }

}
