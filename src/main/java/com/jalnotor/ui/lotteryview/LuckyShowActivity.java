/*
 * Lists lucky-draw posts in a pull-down list. fetchFirstPage and fetchNextPage both go through
 * loadItems, which posts the request and parses the reply into LotteryItems. updateList or
 * appendList then put the result into the shared items list that PrizeGridAdapter shows. The
 * cursor for the next page is the lotteryId of the last item held.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownActivity;
import widget.pulldown.PullDownView;

/**
 * 幸运晒单: the lucky draws of Weibo lotteries, one cell each. A tap opens the lottery's detail,
 * pulling down reloads and the footer loads the next page.
 */
public class LuckyShowActivity extends PullDownActivity {
	Context context;
	Handler handler = new ShowLotteryHandler(this);
	PrizeGridAdapter adapter;
	List items = new ArrayList();

	/**
	 * cursor 0 asks for the first page. Failures post one of the error toasts and give an empty page.
	 */
	private List loadItems(long cursor) {
		List page = new ArrayList();
		ParamList params = ApiClient.buildCommonParams();
		// A first-page request carries no cursor parameter at all.
		if (cursor > 0) {
			params.putLong("cursor", cursor);
		}
		try {
			HttpResult result = ApiClient.requestStream("/lottory/lucky_show.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				// The items are read from the lucky_data array of the JSON held in
				// result.errorMessage.
				for (JsonNode node : (List<JsonNode>) new JsonWrapper(result.errorMessage).getList("lucky_data")) {
					LotteryItem item = new LotteryItem();
					item.parse(new JsonWrapper(node));
					page.add(item);
				}
			} else {
				// Which toast task is posted depends only on whether this was a first-page or a
				// later-page request, here and on an exception alike.
				handler.post(cursor > 0 ? new ErrorToastTask3(this) : new ErrorToastTask(this));
			}
		} catch (Exception e) {
			handler.post(cursor > 0 ? new ErrorToastTask4(this) : new ErrorToastTask2(this));
		}
		return page;
	}

	@Override
	public final PullDownView getPullDownView() {
		return (PullDownView) findViewById(R.id.mListView);
	}

	@Override
	protected final void handleMessage(Message msg) {
		updateList(msg);
	}

	@Override
	protected final Object createCacheData() {
		return fetchFirstPage();
	}

	@Override
	protected final void updateList(Message msg) {
		List page = (List) msg.obj;
		// A null or empty page keeps the items already shown, so a failed refresh leaves the old
		// list in place.
		if (page != null && !page.isEmpty()) {
			items.clear();
			items.addAll(page);
		}
		// The empty icon shows only when no items are held at all.
		findViewById(R.id.empty_icon).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected final Object fetchFirstPage() {
		return loadItems(0);
	}

	@Override
	protected final void appendList(Message msg) {
		List page = (List) msg.obj;
		if (page == null || page.isEmpty()) {
			// An empty later page leaves the list as it is and shows a toast.
			ToastHelper.showMessage(context, 39029);
		} else {
			items.addAll(page);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final Object fetchNextPage() {
		// If the last item's lotteryId is 5120, the request asks for cursor 5120; with no items
		// held, it falls back to the first page.
		return loadItems(items.isEmpty() ? 0 : ((LotteryItem) items.get(items.size() - 1)).lotteryId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer row has no item.
		if (position < items.size()) {
			// The detail load runs on the shared executor rather than on the caller's thread.
			CommonUtils.executor.execute(new LoadDetailTask(this, (LotteryItem) items.get(position)));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.luckyshow_activity);
		findViewById(R.id.luckyshow_back_btn).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.myhornor_ranking_btn).setOnClickListener(new RankingClickListener(this));
		findViewById(R.id.empty_icon).setOnClickListener(new PullDownClickListener(this, this));
		// The adapter shares the items list that updateList and appendList change in place.
		adapter = new PrizeGridAdapter(this, items);
		super.initListView(this, adapter);
	}
}
