/*
 * Shows one tab's vote list in a pull-down list and loads it from the public_timeline endpoint for
 * the tab's vote type. The type arrives as the "voteViewType" argument in onCreate. The first
 * fetch happens when the fragment becomes visible while empty, through a RefreshTask on a shared
 * executor. Refresh results replace voteItems and load-more results append to it; the adapter
 * holds that same list object, so notifyDataSetChanged shows the edits. A "do_vote" receiver lives
 * from onCreateView to onDestroyView and updates items in place, and deletions from the activity's
 * popup arrive through onVoteDeleted.
 */
package com.jalnotor.ui.vote;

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
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownListFragment;
import widget.pulldown.PullDownView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.helper.VoteDeleteListener;

/**
 * 投票Fragment，每一个分类的内容用一个这个Fragment
 *
 */
public final class VoteActivityFragment extends
		PullDownListFragment implements VoteDeleteListener {
	View rootView;
	ImageView loadingImage;

	VoteActivity voteActivity;

	Integer voteViewType;

	/**
	 * Backing list handed to VoteListAdapter and read by the do_vote receiver. It is edited in
	 * place and never reassigned in this class, so both keep seeing the same list.
	 */
	protected List voteItems = new ArrayList();

	protected VoteActivityFragmentMineInfoReceiver mineInfoReceiver;

	protected VoteListAdapter listAdapter;

	Handler uiHandler = new VoteFragmentHandler(this);
	
	Handler handler = new Handler();

	/**
	 * Reads the "vote_list" array and appends one Vote per element to vlist. If parsing throws,
	 * the error is logged and votes already added stay, so the caller can get a partial list.
	 */
	private static void parseVoteList(String jsonText, List vlist) {
		try {
			JsonNode list = new JsonWrapper(jsonText)
					.getNode("vote_list");
			if (list != null) {
				Iterator iterator = list.getElements();
				if (iterator != null) {
					while (iterator.hasNext()) {
						Vote vote = new Vote();
						vote.readFrom((JsonNode) iterator.next());
						vlist.add(vote);
					}
					return;
				}
			}
		} catch (Exception e) {
			LogUtils.logException("VoteTimelineParseJson", e);

		}
	}

	@Override
	public final PullDownView getPullDownView() {
		return (PullDownView) rootView.findViewById(R.id.vote_pull_down_view);
	}

	@Override
	protected final boolean onRefreshLoaded(Message msg) {
		// Returns false and leaves the current list untouched when the loaded list is null or
		// empty.
		boolean processed = false;
		List vlist = (List) msg.obj;
		if (vlist != null && !vlist.isEmpty()) {
			processed = true;

			if (vlist != null && !vlist.isEmpty()) {
				// Replaces the old items with the refreshed page.
				voteItems.clear();
				for (Iterator iterator = vlist.iterator(); iterator.hasNext(); voteItems
						.add((Vote) iterator.next()))
					;
			}
			
			loadingImage.setVisibility(View.GONE);
			if (voteItems == null || voteItems.isEmpty()) {
				getPullDownView().setVisibility(View.GONE);
			} else {
				getPullDownView().setVisibility(View.VISIBLE);
				// The load-more footer shows only at 20 or more items: 20 items shows it, 19 hides
				// it.
				if (!voteItems.isEmpty()
						&& voteItems.size() >= 20) {
					if (loadMoreFooter != null
							&& loadMoreFooter.footerView != null) {
						loadMoreFooter.footerView.setVisibility(View.VISIBLE);
					}
				} else {
					if (loadMoreFooter != null
							&& loadMoreFooter.footerView != null) {
						loadMoreFooter.footerView.setVisibility(View.GONE);
					}
				}
			}
			if (loadMoreFooter != null) {
				loadMoreFooter.notifyLoadFinished();
			}
			listAdapter.notifyDataSetChanged();
		}

		return processed;
	}

	@Override
	public final void onVoteDeleted() {
		// Removes the vote the activity stored in onComplete, but only if this tab holds it, and
		// hides the list once it becomes empty.
		if (voteActivity.selectedItem != null
				&& voteItems
						.contains(voteActivity.selectedItem)) {
			voteItems.remove(voteActivity.selectedItem);
			if (voteItems == null || voteItems.isEmpty()) {
				getPullDownView().setVisibility(View.GONE);
			}
		}
		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected final Object loadRefreshData() {
		ParamList params = ApiClient.buildCommonParams();
		// No cursor is sent, so this request asks for the first page of this vote type.
		params.putInt("vote_type", voteViewType.intValue());
		List vlist = new ArrayList();
		try {
			UIHelper.showLoading(voteActivity);
			params.putString("skip_scheck", "1");
			HttpResult result = ApiClient.requestStream("/lottory/vote/public_timeline.json", params, HttpMethod.POST);
			if(result.isSuccess()){
				// The response text is taken from the result's errorMessage field and parsed into
				// vlist.
				parseVoteList(result.errorMessage, vlist);
				// If the first parsed vote's id is above the stored max read id, that id is saved
				// under "usrconf_max_readed_vote_id". With a stored value of 100, a first id of
				// 105 saves 105 and a first id of 90 saves nothing.
				if (!vlist.isEmpty()
						&& PrefStore.getMaxReadedVoteId(voteActivity) < ((Vote) vlist
								.get(0)).voteId) {
					Context context = voteActivity;
					long maxVoteId = ((Vote) vlist.get(0)).voteId;
					SharedPreferences.Editor editor = context.getSharedPreferences(
							"com_wejoy_sdk_android", 32768).edit();
					editor.putLong("usrconf_max_readed_vote_id", maxVoteId);
					editor.commit();
				}
				// For vote type 4, the new-vote count config is deleted, the first vote's id is
				// saved as the max lottery vote id, and "vote_count_change" is broadcast.
				if (!vlist.isEmpty()
						&& voteViewType == 4) {
					Vote newVoteItem = (Vote) vlist
							.get(0);
					DatabaseStore.INSTANCE
							.deleteUserConfig(
									"usrconf_new_lottery_vote_count",
									voteActivity);
					DatabaseStore.INSTANCE
							.saveUserConfig("usrconf_max_lottery_vote_id",
									"" + newVoteItem.voteId, voteActivity);
					Intent intent = new Intent();
					intent.setAction("vote_count_change");
					voteActivity.sendBroadcast(intent);
				}
			}else{
				ToastHelper.showMessage(voteActivity, 39027);
			}
			

		} catch (Exception e) {
			ToastHelper.showMessage(voteActivity, 39028);
		}finally{
			// Runs after success, failure and exceptions, so the hide request is always made.
			UIHelper.hideWaiting(voteActivity);
		}
		// Returns whatever was parsed; the list is empty after a failed request or an exception
		// before parsing.
		return vlist;
	}

	@Override
	protected final void onMoreLoaded(Message msg) {
		List vlist = (List) msg.obj;
		if (vlist != null && !vlist.isEmpty()) {
			// Appends the new page after the existing items.
			for (Iterator iterator = vlist.iterator(); iterator.hasNext(); voteItems
					.add((Vote) iterator.next()))
					;
			if (!voteItems.isEmpty() && voteItems.size() >= 20) {
				if (loadMoreFooter != null
						&& loadMoreFooter.footerView != null) {
					loadMoreFooter.footerView.setVisibility(View.VISIBLE);
				}
			} else {
				if (loadMoreFooter != null
						&& loadMoreFooter.footerView != null) {
					loadMoreFooter.footerView.setVisibility(View.GONE);
				}
			}
			if (loadMoreFooter != null) {
				loadMoreFooter.notifyLoadFinished();
			}
			listAdapter.notifyDataSetChanged();
		} else {
			// An empty or null page shows a message and leaves the footer and the list unchanged.
			ToastHelper.showMessage(voteActivity, 39029);
		}
	}

	@Override
	protected final Object loadMoreData() {
		// The cursor is the id of the last loaded vote, or 0 when nothing is loaded. If the items
		// end at id 4321, the next page is requested from cursor 4321.
		long cursor = 0L;
		if (voteItems != null && !voteItems.isEmpty()) {
			cursor = ((Vote) voteItems.get(voteItems.size() - 1)).voteId;
		}

		List topicList = new ArrayList();

		ParamList params = ApiClient.buildCommonParams();
		params.putInt("vote_type", voteViewType.intValue());
		params.putLong("cursor", cursor);
		try {

			params.putString("skip_scheck", "1");
			HttpResult result = ApiClient.requestStream("/lottory/vote/public_timeline.json", params, HttpMethod.POST);
			if(result.isSuccess()){
				parseVoteList(result.errorMessage, topicList);
			}else{
				ToastHelper.showMessage(voteActivity, 39027);
			}

		} catch (Exception e) {
			ToastHelper.showMessage(voteActivity, 39028);
		}
		return topicList;
	}

	@Override
	protected final void onLoadFinished() {

	}

	@Override
	public final void onAttach(Activity activity) {
		// Stored before super.onAttach so later calls can reach the host's selectedItem. A host
		// that is not a VoteActivity fails this cast.
		voteActivity = (VoteActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Bundle arguments = getArguments();

		// Without arguments the fragment falls back to vote type 0.
		if (arguments != null) {
			voteViewType = arguments.getInt("voteViewType");
		} else {
			voteViewType = 0;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.vote_pull_down_view, null);

		// The adapter wraps voteItems itself, so refresh, load-more and the receiver must edit
		// that list rather than replace it.
		listAdapter = new VoteListAdapter(voteActivity, this,
			voteItems);
		super.initListView(this, listAdapter);
		loadingImage = (ImageView)rootView.findViewById(R.id.vote_loading_image);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("do_vote");
		mineInfoReceiver = new VoteActivityFragmentMineInfoReceiver(this);
		
		// Registered on the application context, so onDestroyView unregisters it there; each new
		// view registers a fresh receiver.
		voteActivity.getApplicationContext().registerReceiver(mineInfoReceiver,filter);
		return rootView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onDestroyView() {
		if (mineInfoReceiver != null) {
			voteActivity.getApplicationContext().unregisterReceiver(mineInfoReceiver);
			mineInfoReceiver = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		// Starts a refresh whenever the tab becomes visible while empty, including the first time
		// it is shown; a tab that already has items is not reloaded here.
		if (isVisibleToUser && (voteItems == null || voteItems.size() ==0)) {
			CommonUtils.executor.execute(new RefreshTask(this));
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
