/*
 * Shows a pull-down list of winner posts from /lottory/winner_show/list.json, plugging into
 * PullDownActivity through its fetch and update hooks. fetchFirstPage and createCacheData fetch
 * the first page, and fetchNextPage pages on using the showId of the last loaded item as a cursor.
 * Both parse the reply into a fresh WinnerItem list through parseWinnerList. updateList replaces
 * items with a non-empty list or swaps in the empty-state image, while appendList adds to the end.
 * Each non-empty change then calls notifyDataSetChanged on the WinnerAdapter, which reads the same
 * items list.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.image.ImageUrlUtil;
import widget.pulldown.PullDownActivity;
import widget.pulldown.PullDownView;

public class WinnerShowActivity extends PullDownActivity implements
		View.OnClickListener {
	Context context;
	
	WinnerAdapter adapter;
	/**
	 * Shared with WinnerAdapter, which receives this same list in onCreate; it is changed in place
	 * and never reassigned.
	 */
	List items = new ArrayList();

	LoginPromptPopup loginManager = new LoginPromptPopup();
	Animation animation = null;

	private ImageView emptyView;

	private Handler uiHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.winner_show);

		context = this;

		animation = AnimationUtils.loadAnimation(context, R.anim.pop_enter);

		findViewById(R.id.winner_show_back).setOnClickListener(
				new WinnerBackClickListener(this));
		findViewById(R.id.refresh_button).setOnClickListener(
				new WinnerRefreshClickListener(this));

		emptyView = (ImageView) findViewById(R.id.notice_view);
		emptyView.setOnClickListener(new WinnerEmptyClickListener(this, this));

		adapter = new WinnerAdapter(this, this, items);
		// The adapter must exist before initListView. rootView, used just below, is inherited from
		// PullDownActivity.
		super.initListView(this, adapter);

		loginManager.context = context;
		loginManager.anchorView = this.rootView;
	}

	@Override
	protected final void handleMessage(Message msg) {
		// Every message here is treated as a full-list result.
		updateList(msg);
	}

	@Override
	protected final void appendList(Message msg) {
		// A null payload is ignored silently, while an empty list shows toast 39029 and leaves
		// items as they are.
		if (msg.obj != null) {
			List secondList = (List) msg.obj;
			if (secondList == null || secondList.isEmpty()) {
				ToastHelper.showMessage(context, 39029);
				return;
			}

			Iterator i = secondList.iterator();
			while (i.hasNext()) {
				WinnerItem item = (WinnerItem) i.next();
				items.add(item);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected final Object fetchFirstPage() {
		// Returns an empty list, never null, when the request fails or throws, with toast 39027
		// for a failed result and 39028 for an exception.
		List secondList = new ArrayList();

		// The loading indicator is closed in finally, so it is hidden on success, failure and
		// exception alike.
		UIHelper.showLoading(context);

		ParamList params = ApiClient.buildCommonParams();
		try {
			params.putString("skip_scheck", "1");

			HttpResult result = ApiClient.requestStream(
					"/lottory/winner_show/list.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				parseWinnerList(result.errorMessage, secondList);
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		} finally {
			UIHelper.hideWaiting(context);
		}

		return secondList;
	}

	@Override
	public final PullDownView getPullDownView() {
		return (PullDownView) findViewById(R.id.winner_show_list);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Unlike fetchFirstPage, this shows no loading indicator.
	 */
	@Override
	protected final Object fetchNextPage() {
		// The cursor is the showId of the last loaded item: 57 when the list ends with show 57, or
		// 0 when nothing is loaded yet.
		long maxId = (items == null || items.isEmpty()) ? 0
				: ((WinnerItem) items.get(items.size() - 1)).showId;
		List secondList = new ArrayList();

		ParamList params = ApiClient.buildCommonParams();
		params.putLong("cursor", maxId);
		try {
			params.putString("skip_scheck", "1");

			HttpResult result = ApiClient.requestStream(
					"/lottory/winner_show/list.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				parseWinnerList(result.errorMessage, secondList);
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		}

		return secondList;
	}

	@Override
	protected final void updateList(Message msg) {
		// A null payload and an empty list both show emptyView and hide the list. Only a non-empty
		// list replaces items, so in the empty case items keep their old content.
		if (msg.obj == null) {
			emptyView.setVisibility(View.VISIBLE);
			getPullDownView().setVisibility(View.GONE);
		} else {
			List secondList = (List) msg.obj;
			if (secondList != null && !secondList.isEmpty()) {
				getPullDownView().setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);

				if (secondList != null && !secondList.isEmpty()) {
					items.clear();
					Iterator i = secondList.iterator();
					while (i.hasNext()) {
						WinnerItem item = (WinnerItem) i.next();
						items.add(item);
					}
				}
				adapter.notifyDataSetChanged();
			} else {
				emptyView.setVisibility(View.VISIBLE);
				getPullDownView().setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

	}

	/**
	 * Builds the cache data with a live first-page request, including its loading indicator and
	 * toasts.
	 */
	@Override
	protected final Object createCacheData() {
		return fetchFirstPage();
	}
	
	/**
	 * Each array element is parsed inside its own try, and the catch discards errors. An element
	 * that fails midway is still added, carrying only the fields set before the failure. A missing
	 * winner_show list leaves secondList unchanged, and an IOException from reading the reply
	 * reaches the caller.
	 */
	private static void parseWinnerList(String jsonString, List secondList)
			throws IOException {
		List jsonList = (new JsonWrapper(jsonString))
				.getList("winner_show");

		if (jsonList != null) {
			Iterator i = jsonList.iterator();

			while (i.hasNext()) {
				WinnerItem item = new WinnerItem();

				JsonNode node = (JsonNode) i.next();
				try {
					JsonWrapper helper = new JsonWrapper(node);
					item.userId = helper.getLong("user_id");
					item.showId = helper.getLong("show_id");
					item.userName = helper.getString("user_name");
					item.timestamp = helper.getLong("timestamp");
					item.avatarUrl = ImageUrlUtil.resolveUrl(helper
							.getString("user_picurl"));
					item.showText = helper.getString("show_text");

					// A missing pic_list counts as empty. picUrls is cleared first so it holds
					// only this element's URLs, each passed through ImageUrlUtil.resolveUrl.
					List picList = helper.getList("pic_list");
					item.picUrls.clear();
					Iterator n = (picList == null ? new ArrayList() : picList).iterator();
					while (n.hasNext()) {
						item.picUrls.add(ImageUrlUtil.resolveUrl(((JsonNode) n
								.next()).getTextValue()));
					}

					item.winItemName = helper.getString("win_item_name");
					item.winItemDesc = helper.getString("win_item_desc");
					item.winItemPicUrl = helper.getString("win_item_picurl");

					// lottery stays unset unless the reply holds a lottery node.
					JsonNode lotNode = helper.getNode("lottery");
					if (lotNode != null) {
						item.lottery = new LotteryDetail();
						item.lottery.parse(lotNode);
					}

					item.liked = helper.getInt("isLiked");
					item.likeCount = helper.getInt("likeCount");
				} catch (Exception e) {
				}
				secondList.add(item);
			}
		}
	}
}
