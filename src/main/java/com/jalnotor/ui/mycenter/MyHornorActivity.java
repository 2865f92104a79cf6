/*
 * Shows the user's medal page: win counts, the share of users beaten, and vote activity. onCreate
 * first shows any cached medal data by sending it to the handler as message 4660. It then always
 * queues MedalLoadTask2 on the shared executor. needsFetch records whether the cached data was
 * missing or could not be parsed. The handler and percentAnimator share this activity's fields,
 * such as percent and percentView.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;

import java.io.IOException;

public class MyHornorActivity extends Activity {
	static String hornorJson = "{\"score\":192.23, \"score_percent\":37,\"total_lottory_num\":3,\"sum_total_lottory_num\":400,\"sum_period_lottory_num\":30,\"total_lottory_num_percent\":98,\"period_lottory_num\":1,\"period_lottory_num_percent\":95,\"total_top_lottory_list\":[{\"lottory_num\":2,\"username\":\"测试用户\",\"score\":1982}, {\"lottory_num\":2,\"username\":\"测试用户\",\"score\":1982}],\"peroid_top_lottory_list\":[{\"lottory_num\":1,\"username\":\"测试用户2\"}, {\"lottory_num\":1,\"username\":\"测试用户2\"}]}";
	Context context;
	Handler handler;
	HornorData hornorData;
	View hornorPanel;
	float percent;
	boolean needsFetch;
	Runnable percentAnimator;
	TextView percentView;

	public MyHornorActivity() {
		this.handler = new HornorHandler(this);
		this.percent = 0.0f;
		this.percentAnimator = new HornorProgressAnimator(this);
	}

	/**
	 * Fills the medal views from hornorData, which must already be set. The win panel shows only
	 * when the total win count is above zero. The 30-day clause is added only when the period
	 * count is also above zero.
	 */
	static void showHornorData(MyHornorActivity activity) {
		if (activity.hornorData.totalLottoryNum > 0) {
			activity.hornorPanel.setVisibility(View.VISIBLE);
			TextView winText = (TextView) activity.findViewById(R.id.lotter_count_desc_tv);
			if (activity.hornorData.periodLottoryNum > 0) {
				winText.setText("总中奖" + activity.hornorData.totalLottoryNum + "次，最近30天中奖"
						+ activity.hornorData.periodLottoryNum + "次");
			} else {
				winText.setText("总中奖" + activity.hornorData.totalLottoryNum + "次");
			}
			((TextView) activity.findViewById(R.id.pre_percent_tv)).setText("击败了全国");
			((TextView) activity.findViewById(R.id.post_percent_tv)).setText("的用户");
			activity.percentView = (TextView) activity.findViewById(R.id.percent_tv);
			activity.percentView.setText("0.00%");
			// Removing any queued run before posting keeps a single percent animation running,
			// which starts 50 ms later from "0.00%".
			activity.handler.removeCallbacks(activity.percentAnimator);
			activity.handler.postDelayed(activity.percentAnimator, 50L);
		} else {
			activity.hornorPanel.setVisibility(View.GONE);
		}
		// The displayed count is the previously saved one, and a differing new count is only
		// stored for later. With no saved count, the medal data's count is shown; an unparsable
		// value shows 0.
		String savedCount = DatabaseStore.INSTANCE.getUserConfig("usrvote_count", activity.context);
		int voteCount;
		if (savedCount != null) {
			voteCount = 0;
			try {
				voteCount = Integer.parseInt(savedCount);
			} catch (Exception e) {
				// unparsable values count as no votes
			}
			// Example: if the saved value is "5" and the new data has 7, the screen shows 5 and
			// stores "7" for next time.
			if (voteCount != activity.hornorData.voteActNum) {
				DatabaseStore.INSTANCE.saveUserConfig("usrvote_count",
						String.valueOf(activity.hornorData.voteActNum), activity.context);
			}
		} else {
			voteCount = activity.hornorData.voteActNum;
		}
		TextView countText = (TextView) activity.findViewById(R.id.vote_tv);
		countText.setText(String.valueOf(voteCount));
		TextView percentText = (TextView) activity.findViewById(R.id.vote_desc);
		TextView hintText = (TextView) activity.findViewById(R.id.vote_pre_desc);
		// The percentage is formatted to two decimals, e.g. 37.5 shows as "37.50%". With no votes,
		// a prompt text replaces the count views.
		if (voteCount > 0) {
			percentText.setText(String.format("%.2f", Float.valueOf(activity.hornorData.voteActNumPercent)) + "%");
		} else {
			hintText.setText("还没有投过票？你可以去投票频道撒撒野");
			countText.setVisibility(View.GONE);
			activity.findViewById(R.id.vote_post_desc).setVisibility(View.GONE);
		}
	}

	@Override // android.app.Activity
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_hornor_activity);
		this.context = this;
		this.hornorPanel = findViewById(R.id.had_lottery_view);
		findViewById(R.id.myhornor_back_btn).setOnClickListener(
				new HornorFinishClickListener(this));
		findViewById(R.id.myhornor_ranking_btn).setOnClickListener(
				new LotteryRankingClickListener(this));
		// Cached medal data is shown right away. A parse failure posts an error notice, and the
		// fresh load is still queued either way.
		String savedData = DatabaseStore.INSTANCE.getUserConfig("usr_hornor_data", this.context);
		if (savedData != null) {
			this.needsFetch = false;
			try {
				HornorData hornorData = new HornorData();
				hornorData.parse(savedData);
				Message obtainMessage = this.handler.obtainMessage(4660);
				obtainMessage.obj = hornorData;
				obtainMessage.sendToTarget();
			} catch (IOException e) {
				this.needsFetch = true;
				this.handler.post(new HornorParseErrorNotifier(this));
			}
		} else {
			this.needsFetch = true;
		}
		CommonUtils.executor.execute(new MedalLoadTask2(this));
	}
}
