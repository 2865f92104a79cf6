/*
 * One-shot upload of the local gold value, today's gold total and the score, queued by
 * GoldManager.onCountAdded once enough counted changes have built up. It sends the same encrypted,
 * URL-encoded fields as PeriodicSyncTask. Afterwards it stamps owner.lastSyncTime, which makes the
 * periodic loop skip any check that falls within five minutes.
 */
package com.jalnotor.ui.mycenter.levels;

import android.util.Log;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.util.DateUtils;
import com.jalnotor.ui.JalnoTorApp;

final class SyncAllTask implements Runnable {

	final GoldManager owner;

	SyncAllTask(GoldManager owner) {
		this.owner = owner;
	}

	// methods
	@Override
	public final void run() {
		try {
			// Gold Value
			if (LoginUtils.isLoggedIn(JalnoTorApp.appContext)) {
				// A logged-out user sends nothing and leaves lastSyncTime unchanged.
				ParamList params = ApiClient.buildCommonParams();
				params = ApiClient.buildCommonParams();
				if (LoginUtils.isLoggedIn(JalnoTorApp.appContext)) {
					String goldValue = "" + GoldTaskManager.getInstance().getGoldValue(JalnoTorApp.appContext);
					goldValue = "" + goldValue;
					String uid = PrefStore.getUid(JalnoTorApp.appContext);
					AesCipher cipher = AesCipher.getInstance(uid);
					String encGoldValue = cipher.encrypt(goldValue.getBytes());
					encGoldValue = GoldManager.urlEncode(encGoldValue);
					params.putString("gold_value", encGoldValue);
					String goldToday = "" + GoldGotTodayManager.getGoldGotToday(JalnoTorApp.appContext);
					goldToday = "" + goldToday;
					cipher = AesCipher.getInstance(uid);
					String encGoldValuePerDay = cipher.encrypt(goldToday.getBytes());
					encGoldValuePerDay = GoldManager.urlEncode(encGoldValuePerDay);
					params.putString("gold_value_perday", encGoldValuePerDay);
					params.putString("perday", DateUtils.todayKey());
					ApiClient.requestStream("/lottory/user/set_gold_value.json", params, HttpMethod.POST);
					
					// Score Value
					params = ApiClient.buildCommonParams();
					String scoreVal = "" + ScoreLevelManager.getInstance().readSavedScore(JalnoTorApp.appContext);
					scoreVal = "" + scoreVal;
					cipher = AesCipher.getInstance(uid);
					String encScoreVal = cipher.encrypt(scoreVal.getBytes());
					encScoreVal = GoldManager.urlEncode(encScoreVal);
					params.putString("score_value", encScoreVal);
					ApiClient.requestStream("/lottory/user/set_score_value.json", params, HttpMethod.POST);
				}
				// Reached only when both requests return without throwing; on an exception the old
				// time stays, so the periodic loop can still upload on schedule.
				owner.lastSyncTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			// Failures are logged and dropped; onCountAdded has already reset its count to 0, so
			// another 51 units must be reported before the next triggered attempt.
			Log.w("SyncAllTask", "gold/score sync failed", e);
		}
	}

}
