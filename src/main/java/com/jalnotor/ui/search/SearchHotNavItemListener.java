/*
 * Maps the tapped row position straight into NAV_CATEGORIES and opens LotteryListActivity with
 * that id under category; position 2, for example, sends 1603.
 */
package com.jalnotor.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.ui.lotteryview.LotteryListActivity;

/**
 * Opens the category list of the tapped navigation row.
 */
final class SearchHotNavItemListener implements AdapterView.OnItemClickListener {

    final LotterySearchActivity activity;

    SearchHotNavItemListener(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent i = new Intent(activity, LotteryListActivity.class);
        // Needs the navigation rows to match NAV_CATEGORIES one to one, or the lookup goes out of
        // range.
        i.putExtra("category", LotterySearchActivity.NAV_CATEGORIES[position]);
        activity.startActivity(i);
    }

}
