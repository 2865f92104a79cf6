/*
 * Sends one exchange request for a gold-shop item and reports the outcome to GoldShopActivity
 * through its handler. The reply text in result.errorMessage is read as JSON. An error_code of
 * 1806 or 1120 is forwarded as a message with the same code, and any other positive code becomes
 * message 1120 carrying error text. A code of 0 or less counts as success: the price is taken off
 * the gold balance and message 1 is sent with a WinRecord.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;


final class GoldShopExchangeTask implements Runnable {
	final GoldShopActivity activity;
	private final GoldShopItem item;

	GoldShopExchangeTask(GoldShopActivity activity, GoldShopItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		UIHelper.showLoading(activity.context);
		ParamList params = ApiClient.buildCommonParams();
		try {
			params.putLong("shop_item_id", item.itemId);

			HttpResult result = ApiClient.requestStream("/lottory/gold_shop/exchange.json",
					params, HttpMethod.POST);
			if (result.isSuccess()) {
				JsonWrapper helper = new JsonWrapper(result.errorMessage);
				int errCode = helper.getInt("error_code");
				if (errCode == 1806) {
					activity.handler.obtainMessage(1806)
							.sendToTarget();
				} else if (errCode == 1120) {
					activity.handler.obtainMessage(1120)
							.sendToTarget();
				} else if (errCode > 0) {
					String errMsg = helper
							.getString("error_msg");
					// An invalid error_msg falls back to a fixed text, so this 1120 message always
					// carries a string.
					errMsg = CommonUtils.isValidText(errMsg) ? errMsg : "兑换失败，请联系小编";

					Message msg = activity.handler
							.obtainMessage(1120);
					msg.obj = errMsg;
					msg.sendToTarget();
				} else {
					// 加减金币
					GoldTaskManager.getInstance().addGold(activity.context, "兑换金币商品",
							-item.goldValue);

					// By this point the price has already been taken off the local balance; a
					// price of 50 is passed to addGold as -50. The record copies the name,
					// description and picture from the shop item and win_id from the reply.
					WinRecord winItem = new WinRecord();
					winItem.winId = helper.getLong("win_id");
					winItem.nameText = item.itemName;
					winItem.descText = item.itemDesc;
					winItem.picUrl = item.itemPic;
					// 中奖后信息
					winItem.winType = LotteryItem2.TYPE_SECOND;
					winItem.winState = 0;
					winItem.coverName = item.itemName;

					Message msg = activity.handler.obtainMessage(1);
					msg.obj = winItem;
					msg.sendToTarget();
				}
			} else {
				// A non-success HTTP result sends no handler message; it only shows toast 39027.
				ToastHelper.showMessage(activity.context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(activity.context, 39028);
			return;
		} finally {
			// Runs on every path, including the return in the catch, so the activity learns the
			// exchange ended and the waiting indicator is removed even after a failure.
			activity.finishExchange();
			UIHelper.hideWaiting(activity.context);
		}
	}
}
