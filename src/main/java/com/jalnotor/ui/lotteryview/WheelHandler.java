/*
 * Dispatches slot-machine messages for OfficialLotteryWheelActivity: 1 builds the three wheels, 2
 * appends a winner batch to the record list, and 35 or 36 settle a spin with or without a reported
 * item.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.lotteryview.model.Winner;

import java.util.List;

final class WheelHandler extends Handler {
	final OfficialLotteryWheelActivity activity;

	WheelHandler(OfficialLotteryWheelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			// Code 1 sets up all three wheels, passing 1, 2 and 3 in left-to-right order.
			case 1:
				OfficialLotteryWheelActivity.setupWheel(activity, activity.leftWheel, 1);
				OfficialLotteryWheelActivity.setupWheel(activity, activity.middleWheel, 2);
				OfficialLotteryWheelActivity.setupWheel(activity, activity.rightWheel, 3);
				break;
			case 2:
                // message.obj must be a List of Winner; entries are appended in order, and the
                // adapter is refreshed once after the whole batch.
                for (Winner winner : (List<Winner>) message.obj) {
                    activity.recordItems.add(winner);
                }

                activity.prizeAdapter.notifyDataSetChanged();
                break;

            case 35:
                    // 抽奖结果上报成功
                    PreLoadItem preLoadItem = (PreLoadItem) message.obj;
                    // As sent by WheelReportRunnable, the item carries the server's win_id in its
                    // sequence field.
                    activity.spinWithResult(true, preLoadItem);
                break;

            case 36:
                    // 抽奖结果上报失败
                    activity.spinWithResult(false, null);
                break;
            default:
                break;
		}
	}
}
