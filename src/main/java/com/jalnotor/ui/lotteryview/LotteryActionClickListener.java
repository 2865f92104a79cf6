/*
 * Handles the detail button in each list row. With a stored uid it reports that row's LotteryPost
 * to the activity through LotteryCallback.onComplete with a null second argument; without one it
 * calls onCancel.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class LotteryActionClickListener implements View.OnClickListener {
	final LotteryListAdapter adapter;

	LotteryActionClickListener(LotteryListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		String uid = PrefStore.getUid(adapter.activity);
		if (uid != null) {
			// The tag is the row position, rewritten by LotteryListAdapter.getView on every bind.
			int position = ((Integer) view.getTag()).intValue();
			LotteryPost lottery = (LotteryPost) adapter.items.get(position);

			// If the activity does not implement LotteryCallback, the click does nothing.
			if (adapter.activity instanceof LotteryCallback) {
				((LotteryCallback) adapter.activity).onComplete(lottery, null);
			}
		} else {
			if (adapter.activity instanceof LotteryCallback) {
				((LotteryCallback) adapter.activity).onCancel();
			}
		}
	}
}
