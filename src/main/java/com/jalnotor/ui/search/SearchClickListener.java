/*
 * Runs a search on the field's text. For blank input it shows an alert at once and hides the
 * waiting indicator one second later.
 */
package com.jalnotor.ui.search;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

    final LotterySearchActivity activity;

    SearchClickListener(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String input = activity.searchInput.getText().toString();
        // Whitespace-only text such as "  " trims to empty and counts as blank.
        if (input == null || "".equals(input.trim())) {
            activity.handler.post(new SearchEmptyInputToast(this));
            activity.handler.postDelayed(new SearchNoNetworkRunnable(this), 1000);
        } else {
            activity.doSearch();
        }
    }

}
