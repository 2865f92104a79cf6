/*
 * A pull-down list of lottery posts for the user id carried in the "lottery" intent extra.
 * fetchFirstPage and fetchNextPage post to the sent-list endpoint, parse the response into
 * LotteryPost objects and return the list. updateList then replaces records with the first page,
 * and appendList adds later pages, both refreshing the adapter. Tapping a row or a view tagged
 * with a position opens LotteryShowActivity with that post. A receiver registered on the
 * application context for "night_mode_change" redraws the list and is unregistered in onDestroy.
 */
package com.jalnotor.ui.lotteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownActivity;
import widget.pulldown.PullDownView;

public class LotteryHistoryActivity extends PullDownActivity implements
		View.OnClickListener, LotteryCallback {
	protected Context context;
	protected LotteryListAdapter adapter;
	/**
	 * Read from the intent in onCreate. Its userId is sent as wb_uid on every page request.
	 */
	protected LotteryPost lotteryRecord;
	protected WinnerPage pageState;
	/**
	 * Backing list for the adapter. It is changed in place, never replaced, so the adapter keeps
	 * seeing the same object.
	 */
	protected List records = new ArrayList();
	View titleBar;
	View backButton;
	ImageView shareButton;
	TextView titleText;
	ImageView emptyImage;
	QuickActionMenu actionMenu = new QuickActionMenu();
	protected LoginPromptPopup loginHelper = new LoginPromptPopup();

	/**
	 * Appends each node of the "lottory_data" array to the caller's list, in order. A missing
	 * array adds nothing, and parse errors propagate as IOException.
	 */
	private static void loadRecords(String json, List list) throws IOException {
		List recordNodes = new JsonWrapper(json).getList("lottory_data");
		if (recordNodes == null) {
			return;
		}
		Iterator recordIterator = recordNodes.iterator();
		do {
			if (!recordIterator.hasNext()) {
				break;
			}
			JsonNode recordNode = (JsonNode) recordIterator.next();
			LotteryPost lottery = new LotteryPost();
			lottery.parse(recordNode);
			list.add(lottery);
		} while (true);
	}

	@Override
	public final void onCancel() {
		loginHelper.show();
	}

	@Override
	protected final void handleMessage(Message msg) {
		updateList(msg);
	}

	@Override
	public final void onComplete(Object param1, Object param2) {
		LotteryPost lottery = (LotteryPost) param1;
		actionMenu.bind(lottery);

	}

	@Override
	public final PullDownView getPullDownView() {
		return (PullDownView) findViewById(R.id.listview);
	}

	@Override
	protected final void updateList(Message msg) {

		// A null or empty page shows the empty image and hides the list.
		if (msg.obj == null) {
			emptyImage.setVisibility(View.VISIBLE);
			getPullDownView().setVisibility(View.GONE);
		} else {
			List oFirstPage = (List) msg.obj;
			if (oFirstPage == null || oFirstPage.isEmpty()) {
				emptyImage.setVisibility(View.VISIBLE);
				getPullDownView().setVisibility(View.GONE);
			} else {

				getPullDownView().setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.GONE);
				// 加入到记录列表
				final List firstPage = (List) oFirstPage;
				if (firstPage != null && !firstPage.isEmpty()) {
					// The first page replaces all existing records rather than adding to them.
					records.clear();
					for (Iterator it = firstPage.iterator(); it.hasNext();) {
						LotteryPost result = (LotteryPost) it.next();
						records.add(result);
					}

				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected final Object createCacheData() {
		return (records == null || records.isEmpty()) ? fetchFirstPage()
				: pageState;
	}

	@Override
	protected final void appendList(Message msg) {
		// 加载为空的话需要提示
		if (msg.obj != null) {
			List oNextPage = (List) msg.obj;
			if (oNextPage == null || oNextPage.isEmpty()) {
				ToastHelper.showMessage(context, 39029);
			} else {
				// 加入到记录列表
				final List nextPage = (List) oNextPage;
				if (nextPage != null && !nextPage.isEmpty()) {
					for (Iterator it = nextPage.iterator(); it.hasNext();) {
						LotteryPost result = (LotteryPost) it.next();
						records.add(result);
					}
					adapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	protected final Object fetchFirstPage() {
		// The loading indicator is hidden in finally, so it closes on success, on a failed result
		// and on an exception.
		UIHelper.showLoading(context);
		ParamList params = ApiClient.buildCommonParams();
		final List firstPage = new ArrayList();
		try {
			params.putLong("wb_uid",lotteryRecord.userId);

			HttpResult result = ApiClient.requestStream(
					"/lottory/sent_list.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				// On success, the text in result.errorMessage is parsed as the response JSON.
				loadRecords(result.errorMessage, firstPage);
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		} finally {
			UIHelper.hideWaiting(context);
		}
		return firstPage;
	}

	@Override
	protected final Object fetchNextPage() {
		// 以最后一条记录为游标加载下一页
		long cursorTimestamp = 0;
		if (records != null && !records.isEmpty()) {
			final LotteryPost post = (LotteryPost) records.get(records.size() - 1);
			cursorTimestamp = post.lotteryId;
		}
		List nextPage = new ArrayList();
		ParamList params = ApiClient.buildCommonParams();
		params.putLong("cursor", cursorTimestamp);
		try {
		params.putLong("wb_uid",lotteryRecord.userId);

			HttpResult result = ApiClient.requestStream(
					"/lottory/sent_list.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				loadRecords(result.errorMessage, nextPage);
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		}
		return nextPage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lot_private_win);

		context = this;

		// The start intent must carry extras with a serializable LotteryPost under "lottery".
		lotteryRecord = (LotteryPost) getIntent().getExtras().getSerializable(
				"lottery");

		titleBar = findViewById(R.id.title_bar);
		backButton = findViewById(R.id.uesrprofile_header);
		backButton.setOnClickListener(new HistoryBackClickListener(this));
		shareButton = (ImageView) findViewById(R.id.shareimg);
		shareButton.setOnClickListener(new HistoryShareClickListener(this));
		titleText = (TextView) findViewById(R.id.title);

		actionMenu.context = context;
		actionMenu.anchorView = getPullDownView();
		loginHelper.context = context;
		loginHelper.anchorView = getPullDownView();

		emptyImage = (ImageView) findViewById(R.id.record_empty);
		emptyImage.setOnClickListener(new HistoryPullDownClickListener(this,
				this));
		// The adapter is built on records itself, so in-place changes followed by
		// notifyDataSetChanged are enough to redraw.
		adapter = new LotteryListAdapter(this, -1, records);
		super.initListView(this, adapter);

		IntentFilter nightModeFilter = new IntentFilter();
		nightModeFilter.addAction("night_mode_change");
		mineInfoReceiver = new MineInfoReceiver(this);
		// Registered on the application context, so onDestroy must unregister on that same
		// context.
		getApplicationContext().registerReceiver(mineInfoReceiver,
				nightModeFilter);

	}

	@Override
	public void onClick(View v) {
		// Only views tagged with an Integer position open a record. The tag is used directly as an
		// index into records.
		if (v.getTag() instanceof Integer) {
			final int position = (Integer) v.getTag();
			LotteryPost lottery = (LotteryPost) records.get(position);

			Intent intent = new Intent(this, LotteryShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lotteryData", lottery);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		System.out.println("guidelist,onclick:" + position);
		// A negative position is clamped to 0. Any other position indexes records without an
		// offset.
		int adjustedPosition = position;
		if (adjustedPosition < 0) {
			adjustedPosition = 0;
		}
		LotteryPost lottery = (LotteryPost) records
				.get(adjustedPosition);


			Intent intent = new Intent(this, LotteryShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lotteryData", lottery);
			intent.putExtras(bundle);
			startActivity(intent);
		 
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 13 is handled. resultCode and data are not read.
		if (requestCode == 13) {
			pageState.winnerCount = 0;
			adapter.notifyDataSetChanged();

		}
	}
	@Override
	protected void onDestroy() {
		// Unregisters once and nulls the field, so the check skips a second unregister.
		if (mineInfoReceiver != null) {
			getApplicationContext().unregisterReceiver(mineInfoReceiver);
			mineInfoReceiver = null;
		}
		super.onDestroy();
	}

	private MineInfoReceiver mineInfoReceiver;

	/**
	 * Static, so it reaches the activity only through the field set in its constructor.
	 */
	public static class MineInfoReceiver extends BroadcastReceiver {
		final LotteryHistoryActivity activity;
		@Override
		public void onReceive(Context context, Intent intent) {
				activity.adapter.notifyDataSetChanged();

		}
		public MineInfoReceiver(LotteryHistoryActivity lotteryhistoryactivity1) {
			super();
			activity = lotteryhistoryactivity1;
		}
	}

}
