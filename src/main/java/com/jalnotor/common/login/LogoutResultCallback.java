/*
 * Completes the logout when the gold-score sync reports back. On success it fires the server
 * logout in the background and clears local session state; on failure it only shows a failure
 * toast. In both cases it first hides the waiting indicator that LogoutConfirmListener showed.
 */
package com.jalnotor.common.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.service.notice.NoticeManager;
import com.jalnotor.ui.mycenter.levels.SyncResultListener;

final class LogoutResultCallback implements SyncResultListener {

	final LogoutPopup popupHolder;

	LogoutResultCallback(LogoutPopup logoutPopup) {
		this.popupHolder = logoutPopup;
	}

	@Override
	public final void onResult(boolean result) {
		UIHelper.hideWaiting(this.popupHolder.context);
		if (result) {
			LogoutPopup logoutPopup = this.popupHolder;
			// The task takes its common params when constructed, before the uid and database are
			// cleared below, so the request still carries the current session.
			CommonUtils.executor.execute(new LogoutRequestTask(logoutPopup));
			Intent intent = new Intent();
			intent.setAction("quit_account");
			// Receivers registered for the quit_account action learn that the account has left.
			logoutPopup.context.sendBroadcast(intent);
			NoticeManager.getInstance().resetUnread(logoutPopup.context);
			PrefStore.saveWejoyUid(logoutPopup.context, null);
			// Every key in the com_wejoy_sdk_android preferences is removed, and commit writes the
			// change synchronously.
			SharedPreferences.Editor editor = logoutPopup.context.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND).edit();
			editor.clear();
			editor.commit();
			DatabaseStore.INSTANCE.reset();
			UIHelper.showToast(logoutPopup.context, "退出成功");
		} else {
			UIHelper.showToast(this.popupHolder.context, "退出失败...");
		}
	}

}
