/*
 * History item in the share popup. It starts LotteryHistoryActivity from the holder's context with
 * the captured LotteryPost as the serializable extra "lottery", then dismisses the popup. The post
 * is fixed when the menu is built.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class PopupHistoryClickListener implements View.OnClickListener {
	final PopupMenuHolder holder;
	private final LotteryPost lottery;
	PopupHistoryClickListener(PopupMenuHolder holder, LotteryPost lottery) {
		this.holder = holder;
		this.lottery = lottery;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(holder.context, LotteryHistoryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("lottery", lottery);
		intent.putExtras(bundle);
		holder.context.startActivity(intent);
		holder.popup.dismiss();
	}
}
