/*
 * Handles the award dialog's check button: it dismisses the dialog first, then starts
 * MyWinListActivity.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.content.Intent;
import android.view.View;

import com.jalnotor.ui.mycenter.MyWinListActivity;

/**
 * 点击到我的中奖列表
 */
final class WinListClickListener implements View.OnClickListener {
	final LightDialogBuilder owner;
	private final AwardDialog dialog;

	WinListClickListener(LightDialogBuilder builder, AwardDialog dialog) {
		this.owner = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// 隐藏弹框
		dialog.dismiss();

		// 转到我的中奖列表
		Intent intent = new Intent(owner.activity, MyWinListActivity.class);
		// The builder's activity serves as the context for starting the win list screen.
		owner.activity.startActivity(intent);
	}
}
