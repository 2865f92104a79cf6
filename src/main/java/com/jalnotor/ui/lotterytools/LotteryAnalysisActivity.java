/*
 * Shows a server-side analysis of the lottery post passed in the intent extra "WeiboStatus".
 * onCreate starts a retry task on CommonUtils.executor. loadAnalysis posts the post id and reports
 * through resultHandler: message 1 (arg1 = expected seconds) while analysis runs, 18 (arg1 = error
 * code) on an error code, or 17 after filling analysis. showWaiting adds a countdown popup to the
 * window manager, startCountdown drives it and reloads at zero, and the popup view sits in a
 * static field shared by every instance until dismissWaiting removes it.
 */
package com.jalnotor.ui.lotterytools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.weibo.error.LotteryData;

public class LotteryAnalysisActivity extends Activity {
	/**
	 * Read from the intent extras in onCreate; only its id is sent to the server.
	 */
	LotteryData weiboStatus;
	/**
	 * Filled by loadAnalysis before it sends message 17; showResult reads every figure from it.
	 */
	LotteryAnalysisState analysis;
	protected Context context;

	protected Handler uiHandler = new Handler();
	/**
	 * Static, so one popup is tracked across all instances; non-null means a popup has been
	 * inflated and not yet removed.
	 */
	static View waitingView = null;

	Handler resultHandler = new LotteryAnalysisHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_analysis_activity);
		context = this;
		weiboStatus = (LotteryData) getIntent().getExtras().get("WeiboStatus");
		((ImageView) findViewById(R.id.lotteryanalysis_close))
				.setOnClickListener(new LotteryAnalysisCloseListener(this));

		// 加载数据
		CommonUtils.executor.execute(new LotteryAnalysisRetryTask(this));
	}

	@Override
	protected void onDestroy() {
		// Removes the popup first so the window manager does not keep it after the activity is
		// gone.
		dismissWaiting();
		super.onDestroy();
	}

	final void startCountdown(final TextView retryTime, int cdTime) {
		// A positive count queues one countdown task, but only while a popup exists; zero or less
		// closes the popup and queues a reload.
		if (cdTime > 0) {
			if (waitingView != null) {
				CommonUtils.executor.execute(new LotteryAnalysisCountdownTask(this, retryTime, cdTime));
			}
		} else {
			this.dismissWaiting();
			CommonUtils.executor.execute(new LotteryAnalysisReloadTask(this));
		}

	}

	static void showResult(LotteryAnalysisActivity activity) {
		activity.findViewById(R.id.la_scrollview).setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.la_totalcount_value)).setText(String.valueOf(activity.analysis.totalCount));
		((TextView) activity.findViewById(R.id.la_valusrcount_value)).setText(String.valueOf(activity.analysis.availableUserCount));
		((TextView) activity.findViewById(R.id.la_valusrpercent_value)).setText(activity.analysis.availableUserPercent + "%");
		((ImageView) activity.findViewById(R.id.totalcount_topn_iv))
				.setBackgroundResource(levelIcon(activity.analysis.totalCountTopPercent));
		// Each availability icon is shown only when its figure is positive; e.g. a top percent of
		// 35 maps to four_star.
		ImageView userCountLevel = (ImageView) activity.findViewById(R.id.avaliable_count_topn_iv);
		if (activity.analysis.availableUserCount > 0) {
			userCountLevel.setBackgroundResource(levelIcon(activity.analysis.availableUserCountTopPercent));
			userCountLevel.setVisibility(View.VISIBLE);
		} else {
			userCountLevel.setVisibility(View.GONE);
		}
		ImageView userPercentLevel = (ImageView) activity.findViewById(R.id.avaliable_percent_topn_iv);
		if (activity.analysis.availableUserPercent > 0) {
			userPercentLevel.setBackgroundResource(levelIcon(activity.analysis.availableUserPercentTopPercent));
			userPercentLevel.setVisibility(View.VISIBLE);
		} else {
			userPercentLevel.setVisibility(View.GONE);
		}
		ImageView overallLevel = (ImageView) activity.findViewById(R.id.summary_topn_iv);
		// The summary needs both availability figures positive. E.g. top percents 15, 15 and 35
		// give (5 + 5 + 4) / 3 ≈ 4.67, so four_star plus the half star since 0.67 ≥ 0.5; 15, 35
		// and 55 give exactly 4 and no half star.
		if (activity.analysis.availableUserCount > 0 && activity.analysis.availableUserPercent > 0) {
			float average = averageLevel(new float[] { activity.analysis.totalCountTopPercent,
					activity.analysis.availableUserCountTopPercent, activity.analysis.availableUserPercentTopPercent });
			int level = (int) average;
			overallLevel.setBackgroundResource(level == 5 ? R.drawable.five_star
					: level == 4 ? R.drawable.four_star : level == 3 ? R.drawable.three_star : level == 2 ? R.drawable.two_star : R.drawable.one_star);
			overallLevel.setVisibility(View.VISIBLE);
			// 半级图标
			if (average - level >= 0.5) {
				((ImageView) activity.findViewById(R.id.summary_topn_halfstar_iv)).setVisibility(View.VISIBLE);
			}
		} else {
			overallLevel.setVisibility(View.GONE);
		}
	}

	/**
	 * Seconds below 3 are raised to 3. Above 10, the text gives an estimate and asks the user to
	 * come back later, in whole minutes past 60 (150 becomes 2 by integer division), and the OK
	 * button refreshes. At 10 or less, a short estimate is shown and the button is hidden.
	 */
	static void showWaiting(LotteryAnalysisActivity activity, int seconds) {
		try {
			if (seconds < 3) {
				seconds = 3;
			}
			String message;
			if (seconds > 10) {
				message = "分析任务正在执行，由于参与用户较多，预计需要"
						+ (seconds > 60 ? (seconds / 60) + "分钟" : seconds + "秒")
						+ "完成。您可以稍后再来查看";
			} else {
				message = "分析任务正在执行，预计" + seconds + "秒后完成";
			}
			WindowManager.LayoutParams params = UIHelper.createWaitingParams(true);
			WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			// The popup is built and its countdown started only on first inflation; later calls
			// reuse the existing view.
			if (waitingView == null) {
				waitingView = LayoutInflater.from(activity.context).inflate(R.layout.analysis_waiting_popwin, null);
				((ProgressBar) waitingView.findViewById(R.id.warnning_win_pb)).setVisibility(View.VISIBLE);
				TextView messageView = (TextView) waitingView.findViewById(R.id.warnning_tips);
				if (CommonUtils.isNotBlank(message)) {
					messageView.setVisibility(View.VISIBLE);
					messageView.setText(message);
				} else {
					messageView.setVisibility(View.GONE);
				}
				TextView countdownView = (TextView) waitingView.findViewById(R.id.warnning_countdown_tv);
				countdownView.setText(String.valueOf(seconds));
				// waitingView is already set at this point, so startCountdown's popup check passes
				// and the first countdown task is queued.
				activity.startCountdown(countdownView, seconds);
				Button button = (Button) waitingView.findViewById(R.id.warnning_ok_btn);
				if (seconds > 10) {
					button.setOnClickListener(new LotteryAnalysisRefreshListener(activity));
				} else {
					button.setVisibility(View.GONE);
				}
			}
			// Any failure here, including from adding the view, is caught and logged instead of
			// reaching the caller.
			windowManager.addView(waitingView, params);
		} catch (Throwable e) {
			LogUtils.logError("UIHelper", "[showWaiting]", e);
		}
	}

	/**
	 * The finally block hides the UIHelper waiting indicator after the success, failure and
	 * exception paths alike. On a successful response, errorMessage carries the JSON body.
	 */
	static void loadAnalysis(LotteryAnalysisActivity activity) {
		UIHelper.hideWaiting(activity.context);
		UIHelper.showWaiting(activity.context, "正在分析...");
		ParamList params = ApiClient.buildCommonParams();
		params.putLong("id", activity.weiboStatus.id);
		try {
			HttpResult response = ApiClient.request("/lottory/weibo_analysis.json", params, HttpMethod.POST);
			if (response.isSuccess()) {
				// This is a substring test on the raw body, so any body containing analysis_time
				// takes this branch before error_code is looked at.
				if (response.errorMessage != null && response.errorMessage.indexOf("analysis_time") >= 0) {
					// 分析尚未完成，返回预计等待秒数
					int analysisTime = new JsonWrapper(response.errorMessage).getInt("analysis_time");
					Message message = activity.resultHandler.obtainMessage(1);
					message.arg1 = analysisTime;
					message.sendToTarget();
				} else {
					JsonWrapper json = new JsonWrapper(response.errorMessage);
					int errorCode = json.getInt("error_code");
					if (errorCode != 0) {
						Message message = activity.resultHandler.obtainMessage(18);
						message.arg1 = errorCode;
						message.sendToTarget();
					} else {
						activity.analysis = new LotteryAnalysisState(activity, (byte) 0);
						LotteryAnalysisState state = activity.analysis;
						state.totalCount = json.getInt("total_count");
						state.totalCountTopPercent = json.getFloat("total_count_toppercent");
						state.availableUserCount = json.getInt("avaliable_user_count");
						state.availableUserCountTopPercent = json.getFloat("avaliable_user_count_toppercent");
						state.availableUserPercent = json.getFloat("avaliable_user_percent");
						state.availableUserPercentTopPercent = json.getFloat("avaliable_user_percent_toppercent");
						// Message 17 goes out only after every figure is stored, so the receiver
						// sees a complete state.
						activity.resultHandler.obtainMessage(17).sendToTarget();
					}
				}
			} else {
				// A non-success response and a thrown exception end in the same toast, and neither
				// sends a handler message.
				LogUtils.showToast(activity.context, "出错啦...");
			}
		} catch (Exception e) {
			LogUtils.showToast(activity.context, "出错啦...");
			return;
		} finally {
			UIHelper.hideWaiting(activity.context);
		}
	}

	/**
	 * Code 1405 keeps the failure text from the layout; any other code replaces it with a generic
	 * message. The result scroll view is hidden either way.
	 */
	static void showError(LotteryAnalysisActivity activity, int errorCode) {
		activity.findViewById(R.id.la_failed_tips).setVisibility(View.VISIBLE);
		if (errorCode != 1405) {
			((TextView) activity.findViewById(R.id.la_failed_tips_tv)).setText("发生了意外错误。。。");
		}
		activity.findViewById(R.id.la_scrollview).setVisibility(View.GONE);
	}

	/**
	 * Clears the static field after removal, so a later showWaiting inflates a fresh popup; errors
	 * are logged, not thrown.
	 */
	public final void dismissWaiting() {
		try {
			if (waitingView != null) {
				((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
						.removeView(waitingView);
				waitingView = null;
			}
		} catch (Throwable e) {
			LogUtils.logError("UIHelper", "[showWaiting]", e);
		}
	}

	/**
	 * Maps each top percent to points (≤20 → 5, ≤40 → 4, ≤60 → 3, ≤80 → 2, above 80 → 1) and
	 * returns their mean; its only caller passes three values.
	 */
	private static float averageLevel(float[] levels) {
		float total = 0;
		for (float score : levels) {
			// 转到新分数
			if (score <= 20) {
				total += 5;
			} else if (score > 20 && score <= 40) {
				total += 4;
			} else if (score > 40 && score <= 60) {
				total += 3;
			} else if (score > 60 && score <= 80) {
				total += 2;
			} else {
				total += 1;
			}
		}
		return total / levels.length;
	}

	/**
	 * Uses the same bands as averageLevel, so a smaller top percent earns more stars; e.g. 20
	 * gives five stars and 20.1 gives four.
	 */
	private static int levelIcon(float level) {
		if (level <= 20) {
			return R.drawable.five_star;
		} else if (level > 20 && level <= 40) {
			return R.drawable.four_star;
		} else if (level > 40 && level <= 60) {
			return R.drawable.three_star;
		} else if (level > 60 && level <= 80) {
			return R.drawable.two_star;
		} else {
			return R.drawable.one_star;
		}
	}
}
