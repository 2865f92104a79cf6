/*
 * Runs a scratch-card lottery on top of AbstractOffiLotteryActivity. onCreate connects the
 * EraseView to the login helper, the scroll view, this activity as progress listener and a
 * LotteryPrizeView as result callback, then starts the refresh task. populateViews hands
 * lotteryData to the EraseView and calls updateReward, which allows scratching only when a free
 * draw remains or enough gold is held. onItemReady repeats that check. onPrizeChosen passes a
 * prize to onPrizeResult once and fades out the card when that returns true.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

/**
 * 刮刮卡
 *
 */
public class OfficialLotteryEraseActivity extends AbstractOffiLotteryActivity
implements PrizeCallback, ItemCallback {

	EraseView eraseView;
	
	LotteryPrizeView helper;

	/**
	 * 更新刮刮卡可用状态
	 */
	final void updateReward() {
		// Erasing is allowed if a draw remains. Otherwise the gold balance must reach
		// goldNeeded; for example, 8 gold against 10 required disables it.
		boolean eraseEnabled = true;
		if(!UserData.canDraw(context, lotteryData.lotteryId, 
				lotteryData.maxFreeTimesPerDay)) {
			if(GoldTaskManager.getInstance().getGoldValue(context) 
					< lotteryData.goldNeeded) {// 不足
				eraseEnabled = false;
			}
		}
		eraseView.enabled = eraseEnabled;
		// The gold hint and the toast appear only for a cached user who cannot scratch; otherwise
		// the hint invites another try.
		if(CommonUtils.hasCachedUser(context) && !eraseEnabled) {
			hintView.setText("赚更多金币");
			ToastHelper.showText(context, "金币不足...");
			progressView.setShown(true);
		} else {
			hintView.setText("再来一次");
		}
	}
	
	TextView hintView;
	
	/***********************  抽奖回调  ***********************/
	/**
	 * 有评论项填充后再更新金币
	 */
	@Override
	public final void onItemReady(Comment comment) {
		updateReward();
	}
	
	/***********************  抽奖回调  ***********************/
	boolean rewardShown = false;
	/**
	 * 点击抽奖回调
	 */
	@Override
	public final void onPrizeChosen(PreLoadItem preloadItem) {
		// Once set, the flag turns later prize callbacks into no-ops while it stays true, so one
		// card yields one result.
		if(!rewardShown) {
			rewardShown = true;
			if(onPrizeResult(preloadItem)) {
				eraseView.fadeOut();
			}
		}
	}
	
	private Handler handler2 = new EraseHandler(this);
	
	/**
	 * 重写填充函数
	 */
	@Override
	public final void populateViews() {
		super.populateViews();
		eraseView.lotteryData = lotteryData;
		
		findViewById(R.id.currentgold).setVisibility(View.VISIBLE);
		
		// 提示
		hintView.setOnClickListener(new EraseClickListener(this));
		
		updateReward();
		attachScrollListener();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.official_erase);
		initViews();
		
		eraseView = (EraseView)findViewById(R.id.erase_view);
		eraseView.loginChecker = loginHelper;
		eraseView.parentScroll = scrollView;
		eraseView.progressListener = this;
		hintView = (TextView)findViewById(R.id.generic_hint);
		
		// 结果提示回调
		helper = new LotteryPrizeView(this);
		eraseView.resultCallback = helper;
		
		// 刷新内容
		startRefreshTask();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(helper!=null) helper.resetIcon();
		System.gc();
	}
}
