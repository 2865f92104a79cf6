/*
 * Hides the waiting indicator for the search activity's context; SearchClickListener posts it one
 * second after the empty-input alert.
 */
package com.jalnotor.ui.search;

import com.jalnotor.common.util.UIHelper;

final class SearchNoNetworkRunnable implements Runnable {

    final SearchClickListener searchListener;

    SearchNoNetworkRunnable(SearchClickListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public final void run() {
        UIHelper.hideWaiting(searchListener.activity.context);
    }

}
