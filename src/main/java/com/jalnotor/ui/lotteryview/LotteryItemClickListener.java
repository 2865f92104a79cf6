package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.lotteryview.model.LotteryDetail;

/**
 * Opens the screen that matches the clicked lottery's type and passes the LotteryDetail under
 * "lotteryData". putSerializable requires it to be Serializable.
 */
final class LotteryItemClickListener implements View.OnClickListener {

	final LotteryRecordAdapter adapter;

    LotteryItemClickListener(LotteryRecordAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public final void onClick(View v) {
        LotteryDetail data = (LotteryDetail) v.getTag();
        // Views without a LotteryDetail tag, and types other than 33, 32 and 16, are ignored.
        if (data != null) {
            if (data.lotteryType == 33) {
                Intent intent = new Intent(adapter.activity, OfficialLotteryWheelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lotteryData", data);
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);        	
            } else if (data.lotteryType == 32) {
                Intent intent = new Intent(adapter.activity, OfficialLotteryEraseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lotteryData", data);
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);
            } else if (data.lotteryType == 16) {
                Intent intent = new Intent(adapter.activity, OfficialLotteryTimerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lotteryData", data);
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);
            }
        }
    }
	
}
