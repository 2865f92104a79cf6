/*
 * Lists the prizes the user has won, with the same pull-down pattern as the vote list.
 * fetchFirstPage and fetchNextPage POST to the win list endpoint with skip_scheck set to 1, the
 * latter with the last record's winId as cursor, and return new lists of WinRecord. updateList
 * replaces winList and appendList extends it, and an empty result shows one of four random
 * messages in a tappable empty view. Tapping a row opens WinnerShowNewActivity for that record. A
 * result with request code 26 sets winState to 1 on the matching record.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownActivity;
import widget.pulldown.PullDownView;

public class MyWinListActivity extends PullDownActivity {
	/**
	 * A TextView so updateList can put a random message in it; tapping it goes to
	 * WinListRefreshClickListener.
	 */
	TextView emptyView;
	protected WinListAdapter adapter;
	/**
	 * Set true by updateList after a non-empty load and false by every fetchNextPage call.
	 */
	private boolean loaded = false;
	protected List winList = new ArrayList();
	protected Context context;
	private Handler handler = new Handler();
	String sampleJson =
			"{\"winner_list\":[{\"lottery_cover_name\":\"明星刮刮卡•边刮边看才够味！\",\"picurl\":\"http://ww4.sinaimg.cn/bmiddle/005GyvFFjw1emijew6l00j30d00d0q3u.jpg\",\"win_id\":1411260000747404,\"user_id\":1406300000288887,\"name_text\":\"死飞自行车\",\"desc_text\":\"五等奖：11个金币\",\"created_at\":1416999068202,\"user_score\":0,\"win_type\":111,\"win_state\":1},"
			+"{\"win_id\":1411260000747027,\"user_id\":1406300000288887,\"desc_text\":\"五等奖：11个金币\",\"created_at\":1416999043599,\"user_score\":0,\"win_type\":111},"
			+"{\"win_id\":1411260000746821,\"user_id\":1406300000288887,\"desc_text\":\"五等奖：11个金币\",\"created_at\":1416999028506,\"user_score\":0,\"win_type\":111},"
			+"{\"win_id\":1411260000746525,\"user_id\":1406300000288887,\"desc_text\":\"五等奖：11个金币\",\"created_at\":1416999006178,\"user_score\":0,\"win_type\":111},"
			+"{\"win_id\":1411260000414240,\"user_id\":1406300000288887,\"user_picurl\":\"http://avatar.example/0000000000/180/0000000000/0\",\"user_name\":\"李*华\",\"desc_text\":\"三等奖：死飞自行车\",\"created_at\":1416975349361,\"user_score\":25,\"win_type\":101},"
			+"{\"win_id\":1411260000414027,\"user_id\":1406300000288887,\"user_picurl\":\"http://avatar.example/0000000000/180/0000000000/0\",\"user_name\":\"李*华\",\"desc_text\":\"三等奖：死飞自行车\",\"created_at\":1416975336835,\"user_score\":25,\"win_type\":101},"
			+"{\"win_id\":1411260000413676,\"user_id\":1406300000288887,\"user_picurl\":\"http://avatar.example/0000000000/180/0000000000/0\",\"user_name\":\"李*华\",\"desc_text\":\"三等奖：死飞自行车\",\"created_at\":1416975319505,\"user_score\":25,\"win_type\":101},"
			+"{\"win_id\":1411260000406910,\"user_id\":1406300000288887,\"user_picurl\":\"http://avatar.example/0000000000/180/0000000000/0\",\"user_name\":\"李*华\",\"desc_text\":\"三等奖：死飞自行车\",\"created_at\":1416974910368,\"user_score\":25,\"win_type\":101}]}";
	
	/**
	 * Adds one WinRecord per element of the win_list array; a missing array adds nothing. Parse
	 * failures are thrown to the caller, where fetchNextPage turns them into the 39028 toast.
	 */
	private static void parseWinList(String json,
			List winList) throws IOException {
		List nodeList = new JsonWrapper(json).getList("win_list");
		if (nodeList != null) {
			for (JsonNode node : (List<JsonNode>) nodeList) {
				WinRecord record = new WinRecord();
				record.parseJson(node);
				winList.add(record);
			}
		}
	}
	
	@Override
	protected final void handleMessage(Message msg) {
		updateList(msg);
	}

	@Override
	public final PullDownView getPullDownView() {
		return ((PullDownView) findViewById(R.id.win_pulldown_view));
	}

	@Override
	protected final void updateList(final Message msg) {
		if (msg.obj == null) {
        	emptyView.setVisibility(View.VISIBLE);
			// nextInt(length) is already in 0..length-1, so the modulo leaves the index unchanged;
			// with four messages it is 0 to 3.
			emptyView.setText(
    				emptyMessages[new Random().nextInt(emptyMessages.length) % emptyMessages.length]
    						);
        	this.getPullDownView().setVisibility(View.GONE);
			return;
		} else {
			// For a non-empty list, winList is cleared and refilled, so a reload replaces the
			// rows.
			final List mWinList = ((List) msg.obj);
			if (mWinList == null || mWinList.isEmpty()) {
	        	emptyView.setVisibility(View.VISIBLE);
	        	emptyView.setText(
	    				emptyMessages[new Random().nextInt(emptyMessages.length) % emptyMessages.length]
	    						);
	        	this.getPullDownView().setVisibility(View.GONE);
			} else {
				this.getPullDownView().setVisibility(View.VISIBLE);
	        	emptyView.setVisibility(View.GONE);
	        	if (mWinList != null && !mWinList.isEmpty()) {
				    winList.clear();
				    Iterator iterator = mWinList.iterator();
				    while (iterator.hasNext()) {
				    	winList.add((WinRecord)iterator.next());
				    }
				}
				// Set only after a full load that returned rows; fetchNextPage resets it to false.
				this.loaded = true;
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected final Object createCacheData() {
		return fetchFirstPage();
	}

	@Override
	protected final void appendList(Message msg) {
		// As with updateList's input, a null page is ignored; an empty one keeps winList and shows
		// the 39029 toast.
		if (msg.obj != null) {
			 List mWinList = (List)msg.obj;
			 if (mWinList != null && !mWinList.isEmpty()) {
				 Iterator iterator = mWinList.iterator();
				 while (iterator.hasNext()) {
					 winList.add((WinRecord)iterator.next());
				 }
				 adapter.notifyDataSetChanged();
			 } else {
				 ToastHelper.showMessage(context, 39029);
			 }
		 }
	}

	@Override
	protected final Object fetchNextPage() {
		// The cursor is the winId of the last record. With no records it is 0, and the request
		// then matches fetchFirstPage's apart from the cursor.
		long cursor = 0;
		if (winList != null && !winList.isEmpty())
			cursor = ((WinRecord) winList.get(winList.size() - 1)).winId;
		List mWinList = new ArrayList();
		ParamList paramList = ApiClient.buildCommonParams();
		paramList.putLong("cursor", cursor);
		try {
			// Both fetches send skip_scheck=1 on top of the common params.
			paramList.putString("skip_scheck", "1");
			HttpResult result = ApiClient.requestStream("/lottory/official/my_win_list.json", paramList, HttpMethod.POST);
			if (result.isSuccess()) {
				parseWinList(result.errorMessage, mWinList);
			} else {
				// Toasts are shown directly here, not posted through handler; after any failure
				// the returned list is empty.
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		}
		// Reset after every next-page request, whether it succeeded, failed or threw.
		this.loaded = false;
		return mWinList;
	}
	
	@Override
	protected final Object fetchFirstPage() {
		// showLoading is paired with hideWaiting in the finally block, so the indicator closes on
		// success, failure and exception alike.
		UIHelper.showLoading(context);
		ParamList paramList = ApiClient.buildCommonParams();
		List mWinList = new ArrayList();
		try {
			paramList.putString("skip_scheck", "1");
			HttpResult result = ApiClient.requestStream("/lottory/official/my_win_list.json", paramList, HttpMethod.POST);
			if (result.isSuccess()) {
				// Same loop as parseWinList, but a parse exception here falls into the 39028 catch
				// below and keeps any records already added.
				List nodeList = new JsonWrapper(result.errorMessage).getList("win_list");
				if (nodeList != null) {
					for (JsonNode node : (List<JsonNode>) nodeList) {
						WinRecord record = new WinRecord();
						record.parseJson(node);
						mWinList.add(record);
					}
				}
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		} finally {
			UIHelper.hideWaiting(context);
		}
		return mWinList;
	}
	
	/**
	 * Pool for the empty view; updateList indexes by the array's length, so entries can be added
	 * or removed without other changes.
	 */
	private static String[] emptyMessages = new String[]{
		"请仰天长啸，大喊三声“我要中奖”！" ,
		"小伙伴，只要集齐七颗龙珠，就能召唤神兽抽中大奖！" ,
		"抽奖玩的就是过程，结果嘛，差点抽中。" ,
		"你没中奖，一定是因为你长得太帅了！",
	};

	// 领奖页面返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Only request code 26 is handled and the result code is not checked; without data nothing
		// changes.
		if (requestCode == 26) {
			if (data != null) {
				// A missing extra yields -1; when no record matches, nothing is marked, yet the
				// list is still notified and the alert shown.
				long winId = data.getLongExtra("win_id", -1);
				for (WinRecord record : (List<WinRecord>) winList) {
					if (record.winId == winId) {
						// 得到领取返回后，刷新
						record.winState = 1;
						break;
					}
				}
				adapter.notifyDataSetChanged();
				UIHelper.showAlert(context, "领奖成功^o^", "");
			}
			
		}
		// super runs after the local handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_my_win_list);
		this.context = this;
		
		// Only for_show == 1 picks the first title; an absent extra defaults to 0 and gives
		// "我的奖品".
		int forShow = this.getIntent().getIntExtra("for_show", 0);
		TextView title = (TextView) findViewById(R.id.win_title);
		if (forShow == 1) {
			title.setText("去晒奖，还能赚金币哦~");
		} else {
			title.setText("我的奖品");
		}
		View close = findViewById(R.id.win_close);
		close.setOnClickListener(new WinListCloseClickListener(this));
		
		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyView.setOnClickListener(new WinListRefreshClickListener(this, this));
		
		adapter = new com.jalnotor.ui.mycenter.WinListAdapter(this);
	    super.initListView(this, adapter);
	}
	
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A row tap opens the one-photo show screen for that prize.
		Intent intent = new Intent(context, WinnerShowNewActivity.class);
		// position is used directly as an index into winList.
		intent.putExtra("my_win", (WinRecord) winList.get(position));
		startActivity(intent);
	}

}
