/*
 * Click listener that reads the clicked view's Integer tag as a position and fetches that entry
 * from the owner's comment list.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {

    final LotteryAdapter adapter;

    ItemClickListener2(final LotteryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
    	int position = (Integer) v.getTag();
        adapter.owner.comments.get(position);
    }
}
