package com.jalnotor.common.login;

import android.view.View;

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
		// Any earlier waiting indicator is hidden first, so only one is shown.
		UIHelper.hideWaiting(this.popupHolder.context);
		UIHelper.showWaiting(this.popupHolder.context, "正在加载...");
		// The server logout and the clearing of the local session follow in LogoutResultCallback,
		// only after the sync, which needs the session, reports success. requireNonNull throws if
		// GoldManager has no instance.
		new SyncGoldScoreTask(Objects.requireNonNull(GoldManager.getInstance()), popupHolder.context, new LogoutResultCallback(this.popupHolder)).execute(new Void[0]);
		this.popupHolder.popup.dismiss();
	}
}
