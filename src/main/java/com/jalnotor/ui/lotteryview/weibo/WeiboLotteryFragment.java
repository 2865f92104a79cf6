/*
 * Pull-down list of lotteries for one category. The category code from the fragment arguments
 * decides the POST path, the extra parameters and the JSON data key. loadRefreshData and
 * loadMoreData fetch and parse the items; onRefreshLoaded replaces and onMoreLoaded appends to
 * lotteryItems, the list shared with the adapter, and each then redraws. A JSON element becomes a
 * LotteryDetail when its officialLotteryType is positive and a plain LotteryPost otherwise, and
 * onItemClick opens a screen matching that type. A broadcast receiver stays registered from
 * onCreateView to onDestroyView.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.LotteryListAdapter;
import com.jalnotor.ui.lotteryview.LotteryShowActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryEraseActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryTimerActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.WinnerPage;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownFragment;
import widget.pulldown.PullDownView;

/**
 * 微博抽奖
 */
public final class WeiboLotteryFragment extends PullDownFragment implements AdapterView.OnItemClickListener {

	/**
	 * Page built and returned by loadRefreshData.
	 */
	protected WinnerPage response;
	/**
	 * Items on screen. The adapter holds this same list, so each change is followed by
	 * notifyDataSetChanged.
	 */
	protected List lotteryItems = new ArrayList();
	protected List pendingItems = new ArrayList();

	private WeiboLotteryFragmentMineInfoReceiver mineInfoReceiver;
	private View rootView;
	/**
	 * Category code from the arguments, or 1603 when there are none. It picks the path, the
	 * parameters, the data key and the click index offset.
	 */
	Integer category;

	BaseAdapter adapter;
	ImageView loadingView;
	/**
	 * Handler whose message 0 only redraws the current list.
	 */
	Handler updateHandler = new WeiboFragmentHandler(this);
	Handler mainHandler = new Handler();

	private Activity activity;

	public WeiboLotteryFragment() {
		super();
	}

	@Override
	public PullDownView getPullDownView() {
		return (PullDownView) rootView.findViewById(R.id.lotteryListView);
	}

	/**
	 * Maps the category to an endpoint. 1601 and 1602 share one path and differ only in the
	 * top_type parameter the loaders add. Codes without their own case fall back to the same
	 * timeline path as 1605.
	 */
	private String getListPath() {
		String result = null;

		switch (category) {
		case 1601: // 今日最热
			result = "/lottory/top/public_list.json";
			break;

		case 1602: // 本周最热
			result = "/lottory/top/public_list.json";
			break;

		case 1603: // 即将开奖
			result = "/lottory/present/public_list.json";
			break;

		case 1604: // 推荐
			result = "/lottory/recommend/public_list.json";
			break;

		case 1605: // 普通抽奖
			result = "/lottory/public_timeline.json";
			break;

		default:
			result = "/lottory/public_timeline.json";
			break;
		}

		return result;
	}

	/**
	 * Key of the JSON array that holds the items for this category, paired case by case with
	 * getListPath.
	 */
	private String getListDataKey() {
		String dataKey = null;
		switch (category) {
		case 1601: // 今日最热
			dataKey = "top_data";
			break;

		case 1602: // 本周最热
			dataKey = "top_data";
			break;

		case 1603: // 即将开奖
			dataKey = "present_data";
			break;

		case 1604: // 推荐
			dataKey = "recommend_data";
			break;

		case 1605: // 普通抽奖
			dataKey = "lottory_data";
			break;

		default:
			dataKey = "lottory_data";
			break;
		}

		return dataKey;
	}

	@Override
	protected boolean onRefreshLoaded(Message message) {
		WinnerPage currentWinner = (WinnerPage) message.obj;
		if (currentWinner != null && currentWinner.winners != null) {
			lotteryItems.clear();
			List tempList = currentWinner.winners;
			Iterator chk_iterator = tempList.iterator();
			while (chk_iterator.hasNext()) {
				LotteryPost post = (LotteryPost) chk_iterator.next();
				lotteryItems.add(post);
			}
		}

		loadingView.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();

		return !lotteryItems.isEmpty();
	}

	@Override
	protected Object loadRefreshData() {
		// A fresh page is built on each call, so winners is only filled when the category is
		// positive and the request succeeds.
		response = new WinnerPage();

		ParamList params = ApiClient.buildCommonParams();

		SharedPreferences info = activity.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND);

		// Both vote cursors come from stored values. The lottery cursor is sent as "0" when no
		// value is stored.
		long voteId = info.getLong("max_vote_id", 0L);
		params.putLong("vote_cursor", voteId);

		String lotteryVoteId = DatabaseStore.INSTANCE.getUserConfig("usrconf_max_lottery_vote_id", activity);
		if (lotteryVoteId != null) {
			params.putString("lottory_vote_cursor", lotteryVoteId);
		} else {
			params.putString("lottory_vote_cursor", "0");
		}

		String listPath;

		// Positive categories use the mapped path. Zero or negative ones use the aggregation
		// timeline, whose result is not parsed below.
		if (category.intValue() > 0) {

			// 1601 and 1602 send top_type 1 and 2, and 1901 to 1906 send their own code as
			// category; other codes add nothing.
			switch (category.intValue()) {
			case 1601: // 今日最热
				params.putString("top_type", "1");
				break;

			case 1602: // 本周最热
				params.putString("top_type", "2");
				break;

			case 1901:
			case 1902:
			case 1903:
			case 1904:
			case 1905:
			case 1906:
				params.putInt("category", category.intValue());
			}

			listPath = getListPath();
		} else {
			listPath = "/lottory/aggregation_timeline.json";
		}

		try {
			HttpResult httpResult = ApiClient.requestStream(listPath, params, HttpMethod.POST);
			if (!httpResult.isSuccess()) {
				ToastHelper.showMessage(activity, 39027);
			} else if (category.intValue() > 0) {
				List tempList = new ArrayList();
				// The JSON text is read from the result's errorMessage field, and the items come
				// from the array under getListDataKey.
				JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
				JsonNode tempNode = json.getNode(getListDataKey());
				if (tempNode != null) {
					Iterator it = tempNode.getElements();
					if (it != null) {
						while (it.hasNext()) {
							JsonNode node = (JsonNode) it.next();
							// A positive officialLotteryType yields the LotteryDetail subtype,
							// which onItemClick and onComplete tell apart with instanceof.
							LotteryPost post = new JsonWrapper(node).getInt("officialLotteryType") > 0 ? new LotteryDetail() : new LotteryPost();
							post.parse(node);
							tempList.add(post);
						}
					}
				}
				response.winners = tempList;
			}
		} catch (Exception e) {
			// Failures only show a toast, and the page is still returned. The waiting indicator is
			// hidden in finally in every case.
			ToastHelper.showMessage(activity, 39028);
		} finally {
			UIHelper.hideWaiting(activity);
		}

		return response;
	}

	@Override
	protected void onMoreLoaded(Message message) {
		List currentList = (List) message.obj;

		// A null or empty batch returns at once, leaving the list and the footer unchanged.
		if (currentList == null || currentList.isEmpty()) {
			return;
		}

		Iterator chk_iterator = currentList.iterator();

		while (chk_iterator.hasNext()) {
			LotteryPost post = (LotteryPost) chk_iterator.next();
			lotteryItems.add(post);
		}

		adapter.notifyDataSetChanged();

		// Same footer handling as message 0 in WeiboFragmentHandler.
		if (lotteryItems.isEmpty()) {
			if (loadMoreFooter != null && loadMoreFooter.footerView != null) {
				loadMoreFooter.footerView.setVisibility(View.GONE);
			}
		} else {
			if (loadMoreFooter != null && loadMoreFooter.footerView != null) {
				loadMoreFooter.footerView.setVisibility(View.VISIBLE);
			}
		}

		if (loadMoreFooter != null) {
			loadMoreFooter.notifyLoadFinished();
		}
	}

	@Override
	protected Object loadMoreData() {
		// The paging cursor is the lotteryId of the last shown item, or 0 when the list is empty;
		// a last item with lotteryId 5120 sends cursor 5120.
		List tempList = new ArrayList();
		long cursor = 0;

		if (lotteryItems != null && !lotteryItems.isEmpty()) {
			LotteryPost post = (LotteryPost) lotteryItems.get(lotteryItems.size() - 1);
			cursor = post.lotteryId;
		}

		ParamList params = ApiClient.buildCommonParams();
		params.putLong("cursor", cursor);

		// Same category parameters as loadRefreshData, but the path always comes from getListPath,
		// even for non-positive categories.
		if (category.intValue() > 0) {
			switch (category.intValue()) {
			case 1601: // 今日最热
				params.putString("top_type", "1");
				break;

			case 1602: // 本周最热
				params.putString("top_type", "2");
				break;

			case 1901:
			case 1902:
			case 1903:
			case 1904:
			case 1905:
			case 1906:
				params.putInt("category", category.intValue());
			}
		}

		try {
			HttpResult httpResult = ApiClient.requestStream(getListPath(), params, HttpMethod.POST);
			if (!httpResult.isSuccess()) {
				ToastHelper.showMessage(activity, 39027);
			} else if (category.intValue() > 0) {
				JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
				JsonNode tempNode = json.getNode(getListDataKey());

				if (tempNode != null) {
					Iterator it = tempNode.getElements();
					if (it != null) {
						while (it.hasNext()) {
							JsonNode node = (JsonNode) it.next();
							LotteryPost post = new JsonWrapper(node).getInt("officialLotteryType") > 0 ? new LotteryDetail() : new LotteryPost();
							post.parse(node);
							tempList.add(post);
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors only show a toast. The list is still returned, and onMoreLoaded ignores it
			// when it is empty.
			ToastHelper.showMessage(activity, 39028);
		}

		return tempList;
	}

	@Override
	protected void onLoadFinished() {
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored before super so that the loaders and onCreateView can use it.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate; without arguments the category defaults to
		// 1603.
		Bundle data = getArguments();
		this.category = data != null ? data.getInt("category") : 1603;

		super.onCreate(savedInstanceState);
	}

	/**
	 * 用户感知Fragment
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			// 即将开奖标签只刷新列表显示
			if (category != null && category.intValue() == 1603) {
				updateHandler.obtainMessage(0).sendToTarget();
				return;
			}
			// Other tabs start a delayed load on the shared executor only while nothing is shown,
			// so revisiting a filled tab keeps its items.
			if (lotteryItems == null || lotteryItems.size() == 0) {
				CommonUtils.executor.execute(new WeiboDelayedRefreshTask(this));
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.lottery_hot_list, null);
		// The adapter receives the same lotteryItems list and the category.
		adapter = new LotteryListAdapter(activity, category, lotteryItems);
		super.initListView(this, adapter);
		// rootView has to be inflated first, since getPullDownView looks up the list inside it.
		getPullDownView().getListView().setOnItemClickListener(this);

		loadingView = (ImageView) rootView.findViewById(R.id.progressBar);

		IntentFilter filter = new IntentFilter();
		filter.addAction("night_mode_change");
		filter.addAction("vote_count_change");

		// Registered on the application context and unregistered on that same context in
		// onDestroyView; it listens for night mode and vote count changes.
		mineInfoReceiver = new WeiboLotteryFragmentMineInfoReceiver(this);
		activity.getApplicationContext().registerReceiver(mineInfoReceiver, filter);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		if (mineInfoReceiver != null) {
			activity.getApplicationContext().unregisterReceiver(mineInfoReceiver);
			mineInfoReceiver = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (lotteryItems == null || lotteryItems.isEmpty()) {
			return;
		}

		// Positive categories use the position directly. Others shift it by one, so position 3
		// shows item 2, and position 0 is clamped to item 0.
		int index = category.intValue() > 0 ? position : position - 1;

		if (index < 0) {
			index = 0;
		}

		LotteryPost data = (LotteryPost) lotteryItems.get(index);
		// Official lotteries open a screen by lotteryType: 33 the wheel, 32 the scratch card, 16
		// the timed draw. Other types open nothing, and each screen gets the item under
		// "lotteryData".
		if (data instanceof LotteryDetail) { // 官方抽奖

			LotteryDetail detail = (LotteryDetail) data;
			if (detail.lotteryType == 33) { // 圆盘抽奖
				Intent intent = new Intent(activity, OfficialLotteryWheelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("lotteryData", detail);
				intent.putExtras(bundle);
				activity.startActivity(intent);

			} else if (detail.lotteryType == 32) { // 刮奖
				Intent intent = new Intent(activity, OfficialLotteryEraseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("lotteryData", detail);
				intent.putExtras(bundle);
				activity.startActivity(intent);

			} else if (detail.lotteryType == 16) { // 定时抽奖
				Intent intent = new Intent(activity, OfficialLotteryTimerActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("lotteryData", detail);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		} else { // 普通用户抽奖
			// Ordinary posts open LotteryShowActivity through the fragment's own startActivity.
			Intent intent = new Intent(activity, LotteryShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lotteryData", data);
			intent.putExtras(bundle);

			WeiboLotteryFragment.this.startActivity(intent);
		}
	}
}
