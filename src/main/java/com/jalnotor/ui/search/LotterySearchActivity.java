/*
 * Search screen: onCreate wires the input, buttons, result list, hot query grid and category
 * navigation, loads the cached queries, then starts HotQueriesFetchTask on the shared executor.
 * doSearch runs the request on that executor and copies parsed results into results on the UI
 * thread through handler, where the hot grid gives way to the result list or the empty notice.
 */
package com.jalnotor.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.LotteryListAdapter;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import org.codehaus.jackson.map.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the lotteries: the hot queries (cached as user config usr_hot_queries and refreshed from
 * the server), a search field with a clear icon, and the matching lotteries. Below the hot queries,
 * the category navigation opens LotteryListActivity.
 */
public class LotterySearchActivity extends Activity {

	/** The categories of the navigation and their labels, row by row. */
	static final int[] NAV_CATEGORIES = {1601, 1602, 1603, 1604, 1605, 1901, 1902, 1903, 1904, 1905, 1906};
	/**
	 * Must match NAV_CATEGORIES in length and order: the tapped row index picks the label here and
	 * the category there.
	 */
	static final String[] NAV_LABELS = {"今日最热", "本周最热", "即将开奖", "推荐", "普通抽奖", "服装配饰", "家用", "数码手机", "美食小吃", "美妆个护", "门票优惠券"};

	Context context;
	InputMethodManager inputMethodManager;
	EditText searchInput;
	View resultView;
	GridView hotQueryView;
	private View noResultView;
	Drawable clearDrawable;
	/**
	 * Created during construction on the UI thread, so runnables posted from the search thread run
	 * there.
	 */
	Handler handler = new Handler();
	List hotQueries = new ArrayList();
	/**
	 * Passed to resultAdapter in onCreate and refilled only inside the UI thread post in doSearch.
	 */
	private List<LotteryPost> results = new ArrayList<LotteryPost>();
	private LotteryListAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_search_activity);
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		clearDrawable = getResources().getDrawable(R.drawable.txt_search_clear);
		findViewById(R.id.backto_mainlist_btn).setOnClickListener(new SearchBackListener(this));
		searchInput = (EditText) findViewById(R.id.search_loc_input);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnTouchListener(new SearchClearTouchListener(this));
		findViewById(R.id.search_loc_btn).setOnClickListener(new SearchClickListener(this));
		resultView = findViewById(R.id.search_listview);
		resultAdapter = new LotteryListAdapter(this, -1, results);
		((ListView) resultView).setAdapter(resultAdapter);
		hotQueryView = (GridView) findViewById(R.id.hot_search_tips);
		hotQueryView.setOnItemClickListener(new SearchHotQueryItemListener(this));
		ListView navListView = (ListView) findViewById(R.id.hot_nav_list);
		navListView.setAdapter(new ArrayAdapter(this, R.layout.hotnav_list_cell, NAV_LABELS));
		navListView.setOnItemClickListener(new SearchHotNavItemListener(this));
		noResultView = findViewById(R.id.empty_search_tips);
		// The cached queries show at once; the fetch refreshes them when the server answers.
		loadHotQueries();
		CommonUtils.executor.execute(new HotQueriesFetchTask(this));
	}

	View getNoResultView() {
		return noResultView;
	}

	/**
	 * Reads the cached body {"hot_querys":["..",..]} into hotQueries and the hot list.
	 */
	void loadHotQueries() {
		// Cleared first so a reload never appends; if the cached body is missing or malformed the
		// exception is logged and the grid shows what was read before it.
		hotQueries.clear();
		try {
			List nodes = new JsonWrapper(DatabaseStore.INSTANCE.getUserConfig("usr_hot_queries", context)).getList("hot_querys");
			for (Object node : nodes) {
				hotQueries.add(((JsonNode) node).getTextValue());
			}
		} catch (Exception e) {
			LogUtils.logError("LotterySearchActivity", "loadHotQueries", e);
		}
		// A new adapter every call, so the grid shows hotQueries as it stands after this load.
		hotQueryView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, hotQueries));
	}

	/**
	 * Sends the field's text to /lottory/search.json (q) off the UI thread and shows the matching
	 * lotteries, or the empty notice when none match.
	 */
	void doSearch() {
		final String query = searchInput.getText().toString().trim();
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		UIHelper.hideWaiting(context);
		UIHelper.showWaiting(context, "搜索中...");
		CommonUtils.executor.execute(new Runnable() {
			@Override
			public void run() {
				final List<LotteryPost> found = new ArrayList<LotteryPost>();
				try {
					ParamList params = ApiClient.buildCommonParams();
					params.putString("q", query);
					HttpResult result = ApiClient.requestStream("/lottory/search.json", params, HttpMethod.GET);
					// On failure the toast shows and the run returns early; the finally block
					// still hides the waiting dialog and the previous results stay on screen.
					if (!result.isSuccess()) {
						ToastHelper.showMessage(context, 39028);
						return;
					}
					// The body is read from errorMessage as it stands; each lottory_data node
					// becomes one LotteryPost, in server order.
					for (Object node : new JsonWrapper(result.errorMessage).getList("lottory_data")) {
						LotteryPost post = new LotteryPost();
						post.parse((JsonNode) node);
						found.add(post);
					}
					// found is built off the UI thread and copied into results only inside this
					// post, so the adapter's list changes on the UI thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							results.clear();
							results.addAll(found);
							resultAdapter.notifyDataSetChanged();
							hotQueryView.setVisibility(View.GONE);
							// Zero matches hide the list and show the empty notice; one or more do
							// the reverse. The hot grid is hidden either way.
							resultView.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
							noResultView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
						}
					});
				} catch (Exception e) {
					// Any exception from the request or parsing leaves results unchanged and shows
					// the same toast.
					ToastHelper.showMessage(context, 39028);
				} finally {
					UIHelper.hideWaiting(context);
				}
			}
		});
	}
}
