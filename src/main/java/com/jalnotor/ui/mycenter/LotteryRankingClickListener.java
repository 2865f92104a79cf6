/*
 * Opens LotteryRankingActivity and passes the activity's current HornorData as a Serializable
 * extra under "my_hornor". The ranking screen therefore receives the lists with usernames already
 * masked by HornorData.parse.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class LotteryRankingClickListener implements View.OnClickListener {
	
	LotteryRankingClickListener(MyHornorActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(activity.context,LotteryRankingActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("my_hornor", activity.hornorData);
		in.putExtras(bundle);
		activity.startActivity(in);
	}
	
	private final MyHornorActivity activity;

}
