package com.jalnotor.common.login;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.mycenter.levels.GoldManager;
import com.jalnotor.ui.mycenter.levels.SyncGoldScoreTask;

import java.util.Objects;

final class LogoutConfirmListener implements View.OnClickListener {
	final LogoutPopup popupHolder;

	LogoutConfirmListener(LogoutPopup logoutPopup) {
		this.popupHolder = logoutPopup;
	}

	@Override
	public final void onClick(View view) {
		// The server logout runs on the executor whatever the gold sync returns.
		CommonUtils.executor.execute(new LogoutRequestTask(this.popupHolder));
		// Any earlier waiting indicator is hidden first, so only one is shown.
		UIHelper.hideWaiting(this.popupHolder.context);
		UIHelper.showWaiting(this.popupHolder.context, "正在加载...");
		// Local session data is cleared in LogoutResultCallback only after the sync reports
		// success. requireNonNull throws if GoldManager has no instance.
		new SyncGoldScoreTask(Objects.requireNonNull(GoldManager.getInstance()), popupHolder.context, new LogoutResultCallback(this.popupHolder)).execute(new Void[0]);
		this.popupHolder.popup.dismiss();
	}
}
