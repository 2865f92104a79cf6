/*
 * Shows a lottery's winner list on the activity's screen and fetches further winners. showWinners
 * fills the count text, a new WinnerListAdapter over winners and the "more" view; the constructor
 * calls it once. loadWinners does a blocking POST for the next page and parses each entry into a
 * Winner. The ready flag gates resumeRefresh so only one WinnerPollTask is started per pause and
 * resume cycle.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.Winner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

public final class WinnerListSection {
	Activity activity;
	List winners;
	Handler handler;
	protected ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	TextView winnerCountText;
	TextView detailText;
	View moreView;
	/**
	 * Replaced by a new adapter each time showWinners runs.
	 */
	WinnerListAdapter winnerAdapter;

	LotteryDetail lottery;
	boolean ready;
	
	
	public WinnerListSection(Activity activity, List winners, LotteryDetail lottery) {
		// Starts not ready, so the first resumeRefresh starts the poll.
		this.ready = false;
		this.imageOptions = CommonUtils.circleImageOptions();
		this.imageLoader = ImageLoader.getInstance();
		this.handler = new WinnerListHandler(this);
		this.activity = activity;
		this.winners = winners;
		this.lottery = lottery;
		showWinners(false);
		
	}

	/**
	 * Runs the request on the calling thread. It needs a non-empty winners list, because the
	 * cursor is the last winner's winId. On failure or an exception it shows a toast and returns
	 * an empty list.
	 */
	final List loadWinners() {
		UIHelper.showLoading(activity);
		
        List winnerList = new ArrayList();
        ParamList params = ApiClient.buildCommonParams();
        params.putLong("lottory_id", lottery.lotteryId);
        // For example, with winners ending in winId 105, the request asks for entries after cursor
        // 105.
        params.putLong("cursor", ((Winner)winners.get(winners.size() - 1)).winId);
		try {
			params.putString("skip_scheck", "1");
			HttpResult response = ApiClient.requestStream("/lottory/official/winner_list.json", params, HttpMethod.POST);
			if (response.isSuccess()) {
		        // The response body is read from the errorMessage field of HttpResult.
		        JsonWrapper json = new JsonWrapper(response.errorMessage);
		        List winners = json.getList("winner_list");
		        for (Iterator winnerIterator = winners.iterator(); winnerIterator.hasNext();) {
		            JsonNode winnerNode = (JsonNode)winnerIterator.next();
		            Winner winner = new Winner();
		            winner.parse(winnerNode);
		            winnerList.add(winner);
		        }
		        System.out.println(winnerList.size());
			} else {
				ToastHelper.showMessage(activity, 39027);
			}
		} catch (Exception err) {
			ToastHelper.showMessage(activity, 39028);
		} finally {
			// Runs on success, failure and exception alike, so the indicator shown above is always
			// hidden.
			UIHelper.hideWaiting(activity);
		}
		return winnerList;
		
	}
	
	public final void reload() {
		showWinners(false);
	}
	
	/**
	 * With flag false an empty or null winners list hides the section. With flag true that check
	 * is skipped and the section is always shown.
	 */
	public final void showWinners(boolean flag) {
		View win_view = activity.findViewById(R.id.winners);
		if (flag) {
		} else {
			if (winners == null || winners.isEmpty()) {
				win_view.setVisibility(View.GONE);
				return;
			}
		}
		
		winnerCountText = (TextView) activity.findViewById(R.id.txtCount);
		// Builds "已有N人中奖" (N people have won) from winnerCount.
		winnerCountText.setText((new StringBuilder("已有")).append(lottery.winnerCount).append("人中奖").toString());
		detailText = (TextView) activity.findViewById(R.id.txtDetail);
		win_view.setVisibility(View.VISIBLE);
		ListView win_list = (ListView) activity.findViewById(R.id.lvWinList);
		winnerAdapter = new WinnerListAdapter(winners, activity, imageLoader);
		win_list.setAdapter(winnerAdapter);
		moreView = activity.findViewById(R.id.llMoreWinner);
		// More is offered only above three winners: a winnerCount of 3 hides it, and 4 shows it.
		if (lottery.winnerCount > 3) {
			moreView.setVisibility(View.VISIBLE);
			moreView.setOnClickListener(new LoadMoreClickListener(this));
		} else {
			moreView.setVisibility(View.GONE);
		}
	}
	
	public final void pauseRefresh() {
		// Only resets the flag; nothing here stops a task already started.
		ready = false;
	}
	
	/**
	 * Only the first resume, at start or after a pause, starts a WinnerPollTask; further calls are ignored until
	 * the next pause.
	 */
	public final void resumeRefresh() {
		if (!ready) {
			ready = true;
			CommonUtils.executor.execute(new WinnerPollTask(this));
		}
	}
}
