/*
 * Fills the search field with the tapped hot query and runs the search at once.
 */
package com.jalnotor.ui.search;

import android.view.View;
import android.widget.AdapterView;

final class SearchHotQueryItemListener implements AdapterView.OnItemClickListener {

    final LotterySearchActivity activity;

    SearchHotQueryItemListener(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // The row id, not the position, is cast to int to index hotQueries; the entry must be a
        // CharSequence for the cast.
        activity.searchInput.setText((CharSequence) activity.hotQueries.get((int) id));
        activity.doSearch();
    }

}
