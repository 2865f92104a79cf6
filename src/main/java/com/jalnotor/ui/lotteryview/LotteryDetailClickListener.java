/*
 * Opens LotteryShowActivity for a tapped row's content text, passing that row's LotteryPost as the
 * serializable extra "lotteryData".
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class LotteryDetailClickListener implements View.OnClickListener {
	final LotteryListAdapter adapter;

	LotteryDetailClickListener(LotteryListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Object tag = view.getTag();
		// Only an Integer tag is read as a position. Any other tag, or none, makes the click do
		// nothing.
		if (tag instanceof Integer) {
			int position = ((Integer) view.getTag()).intValue();
			LotteryPost lottery = (LotteryPost) adapter.items.get(position);

			Intent intent = new Intent(adapter.activity,
					LotteryShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lotteryData", lottery);
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		}
	}
}
