/*
 * Single coordinator for gold and score syncing: each public fetch or start method only submits a
 * task to CommonUtils.executor and returns. Tasks receive this instance as owner and share its
 * lastSyncTime and listener fields. onCountAdded batches reported counts and queues an immediate
 * upload once enough have built up.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import com.jalnotor.common.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 统一金币处理
 */
public final class GoldManager implements CountListener {

	// variables
	private static GoldManager instance;
	// 累积延时从网络同步金币
	private int pendingCount = 0;

	/**
	 * Written by both upload tasks after a sync; PeriodicSyncTask skips a round while less than
	 * five minutes have passed since this time.
	 */
	long lastSyncTime = System.currentTimeMillis();
	// public values
	public AmountListener listener;

	// methods
	public static synchronized GoldManager getInstance() {
		if (instance == null) {
			instance = new GoldManager();
			// Registers the singleton as GoldTaskManager's listener exactly once, on first
			// creation inside the synchronized block.
			GoldTaskManager.getInstance().listener = instance;
		}
		return instance;
	}

	/**
	 * URL转义
	 */
	public static String urlEncode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Won't happen
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 反转义
	 */
	public static String urlDecode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Won't happen
			e.printStackTrace();
			return null;
		}
	}

	public final void fetchGoldValue(Context context) {
		CommonUtils.executor.execute(new GoldValueTask(this, context));
	}

	public final void startPeriodicSync() {
		CommonUtils.executor.execute(new PeriodicSyncTask(this));
	}

	public final void fetchScoreValue(Context context) {
		CommonUtils.executor.execute(new ScoreValueTask(this, context));
	}

	@Override
	public final void onCountAdded(int count) {
		// Magnitudes add up, so losses count like gains: reports of 20, -20 and 15 give 20, 40 and
		// 55; at 55 the total exceeds 50, resets to 0 and one SyncAllTask is queued.
		pendingCount += Math.abs(count);
		if (pendingCount > 50) {
			pendingCount = 0;
			CommonUtils.executor.execute(new SyncAllTask(this));
		}
	}

	public final void startUnreadPolling() {
		CommonUtils.executor.execute(new UnreadPollLoop(this));
	}
}
