/*
 * Keeps a queue of PreLoadItems per lottery id in one shared instance. Items arrive through store,
 * from preload or from a background PreloadTask. takeItem removes them in arrival order and
 * schedules another PreloadTask when a queue runs low or is empty. store and takeItem's queue
 * access hold the same PreloadCache class lock.
 */
package com.jalnotor.ui.lotteryview.preload;

import android.content.Context;

import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreloadCache {

	private static PreloadCache instance;
	private Map pending = null;

	public static PreloadCache getInstance() {
		if ( instance == null) {
			instance = new PreloadCache();
			instance.pending = new HashMap();
		}
		return instance;
	}

	public static void fillParams(Context activity, LotteryDetail lottery, ParamList params) {
		int done_count = UserData.getDoneTimes(activity, lottery.lotteryId);
		GoldTaskManager.getInstance();
		int gold = GoldTaskManager.getGoldValue(activity);
		// Requests three items plus one per affordable play, capped at ten: gold 25 with
		// goldNeeded 10 gives 25/10+3 = 5, and gold 100 gives 13, capped to 10. A goldNeeded of 0
		// or less keeps 3.
		int preload_count = 3;
		if (lottery.goldNeeded > 0) {
			preload_count = (gold / lottery.goldNeeded) + 3;
			if (preload_count > 10) {
				preload_count = 10;
			}
		}

		params.putInt("participate_count", done_count);
		params.putInt("pre_load_count", preload_count);
	}

	public static void preload(LotteryDetail lottery) {
		if (lottery == null) {
			return;
		}
		store(lottery.lotteryId, lottery.preLoadData.items);
	}

	/**
	 * Appends to the lottery's queue, creating it on first use, so older items are taken first.
	 */
	static synchronized void store(long lottery_id, List items) {
		List itemList = (List) getInstance().pending.get(lottery_id);
		if (itemList == null) {
			itemList = new ArrayList();
			getInstance().pending.put(lottery_id, itemList);
		}
		for (int i = 0; i < items.size(); i++) {
			PreLoadItem item = (PreLoadItem) items.get(i);
			itemList.add(item);
		}
	}

	public PreLoadItem takeItem(Context ctx, LotteryDetail lottery) {
		// Fetch more items in the background when the cache is empty or nearly drained
		PreLoadItem item = null;
		boolean execPreload = false;
		synchronized (PreloadCache.class) {
			List itemList =(List)getInstance().pending.get(lottery.lotteryId);
			if (itemList != null && !itemList.isEmpty()) {
				item = (PreLoadItem)itemList.remove(0);
				// Refills when two or fewer remain: taking from a queue of 3 leaves 2 and triggers
				// a PreloadTask.
				if (itemList.size() <= 2) {
					execPreload = true;
				} else {
					execPreload = false;
				}
			}
		}

		if (item == null) {

			// A missing or empty queue still yields a fresh PreLoadItem, so callers never receive
			// null.
			item = new PreLoadItem();
			execPreload = true;
		}

		if (execPreload) {
			CommonUtils.executor.execute(new PreloadTask(this, lottery, ctx));
		}

		if (UserData.isDebugMode(ctx)) {
			LogUtils.showToast(ctx, "pre_load:item_id=" + item.itemId);
		}

		return item;
	}
}
