/*
 * Main-thread handler for LuckyShowActivity that, on message what 1 from LoadDetailTask, opens
 * LotteryShowActivity with the parsed LotteryPost.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class ShowLotteryHandler extends Handler {
	final LuckyShowActivity activity;

	ShowLotteryHandler(LuckyShowActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            LotteryPost lotteryData = (LotteryPost)msg.obj;
            Intent intent = new Intent(activity.context, LotteryShowActivity.class);
            Bundle bundle = new Bundle();
            // The post travels as a Serializable extra under the key lotteryData.
            bundle.putSerializable("lotteryData", lotteryData);
            // The availability flag is the string "false", so the receiver has to compare strings
            // rather than read a boolean.
            bundle.putString("lotteryAvaliable", "false");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
