/*
 * Lets HotQueriesFetchTask run the activity's loadHotQueries on the handler's thread after a
 * successful fetch.
 */
package com.jalnotor.ui.search;

final class SearchHotQueryRunnable implements Runnable {

    final LotterySearchActivity activity;

    SearchHotQueryRunnable(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadHotQueries();
    }

}
