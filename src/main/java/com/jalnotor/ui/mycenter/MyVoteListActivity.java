/*
 * Lists the votes the user has sent in a pull-down list built on PullDownActivity. fetchFirstPage
 * and fetchNextPage POST to the same endpoint, the latter with the last loaded vote's voteId as
 * cursor, and each returns a new list of parsed votes. updateList replaces voteList with a first
 * page and appendList adds a later page, each followed by notifyDataSetChanged. Deletion goes from
 * onComplete to VoteDeletePopup and back through onVoteDeleted, with currentVote holding the vote
 * in between. Fetch failures become toasts posted through handler.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.helper.VoteDeleteListener;
import com.jalnotor.ui.lotteryview.LotteryCallback;
import com.jalnotor.ui.vote.VoteDeletePopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownActivity;
import widget.pulldown.PullDownView;

public class MyVoteListActivity extends PullDownActivity implements VoteDeleteListener, LotteryCallback {
	protected com.jalnotor.ui.vote.VoteListAdapter adapter;
	protected List voteList = new ArrayList();
	protected Context context;
	View emptyView;
	protected LoginPromptPopup loader = new LoginPromptPopup();
	private VoteDeletePopup voteHelper = new VoteDeletePopup();
	private com.jalnotor.ui.vote.Vote currentVote;
	/**
	 * Used by both fetch methods to post their error toasts.
	 */
	private Handler handler = new VoteListHandler(this);
	
	/**
	 * Appends one Vote per element of the vote_list array. A missing array adds nothing; an
	 * exception while parsing is logged and keeps the votes already added, e.g. a failure on the
	 * third element leaves two.
	 */
	private static void parseVoteList(String json,
			List voteList) {
		try {
			JsonWrapper wrapper = new JsonWrapper(json);
			JsonNode node = wrapper.getNode("vote_list");
			if (node != null) {
				Iterator child = node.getElements();
				if (child != null) {
					while (child.hasNext()) {
						com.jalnotor.ui.vote.Vote vote = new com.jalnotor.ui.vote.Vote();
						vote.readFrom((JsonNode) child.next());
						voteList.add(vote);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.logException("VoteTimelineParseJson", e);
		}
	}

	@Override
	public final void onCancel() {
		// Opens the login prompt popup, whose context and anchor are set in onCreate.
		loader.show();
	}

	@Override
	protected final void handleMessage(Message msg) {
		updateList(msg);
	}

	/**
	 * A null vote is ignored. Otherwise the delete popup opens for it and reports back through
	 * onVoteDeleted.
	 */
	@Override
	public final void onComplete(Object vote, Object object) {
		if (vote != null) {
            currentVote = (com.jalnotor.ui.vote.Vote)vote;
            voteHelper.listener = this;
            voteHelper.show(currentVote);
		}
	}

	@Override
	public final void onVoteDeleted() {
		if (currentVote != null) {
			// Removal matches by equals against the Vote kept by onComplete; if this empties the
			// list, the empty view replaces the pull-down view.
			voteList.remove(currentVote);
            if (voteList.size() == 0) {
            	emptyView.setVisibility(View.VISIBLE);
            	this.getPullDownView().setVisibility(View.GONE);
            }
		}
		// Runs even when currentVote is null.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final PullDownView getPullDownView() {
		return ((PullDownView) findViewById(R.id.pulldown_view));
	}

	@Override
	protected final void updateList(Message msg) {
		// A null result and an empty list both switch to the empty view; only a non-empty list
		// shows rows.
		if (msg.obj == null) {
        	emptyView.setVisibility(View.VISIBLE);
        	this.getPullDownView().setVisibility(View.GONE);
		} else {
			List mVoteList = (List) msg.obj;
			if (mVoteList == null || mVoteList.isEmpty()) {
	        	emptyView.setVisibility(View.VISIBLE);
	        	this.getPullDownView().setVisibility(View.GONE);
			} else {
				this.getPullDownView().setVisibility(View.VISIBLE);
	        	emptyView.setVisibility(View.GONE);
		    	if (mVoteList != null && !mVoteList.isEmpty()) {
		    		// Clearing first makes a reload replace the rows instead of adding to them.
		    		voteList.clear();
		    		Iterator iterator = mVoteList.iterator();
		    		 while (iterator.hasNext()) {
		    			 voteList.add((com.jalnotor.ui.vote.Vote)iterator.next());
		    		 }
		    	}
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
		// A null page is ignored; an empty page leaves voteList unchanged and shows the
		// ToastHelper message for code 39029.
		if (msg.obj != null) {
			 List mVoteList = (List)msg.obj;
			 if (mVoteList != null && !mVoteList.isEmpty()) {
				 Iterator iterator = mVoteList.iterator();
				 while (iterator.hasNext()) {
					 voteList.add((com.jalnotor.ui.vote.Vote)iterator.next());
				 }
				 adapter.notifyDataSetChanged();
			 } else {
				 ToastHelper.showMessage(context, 39029);
			 }
		 }
	}

	@Override
	protected final Object fetchNextPage() {
		// The cursor is 0 when nothing is loaded; otherwise it is the voteId of the last vote in
		// voteList.
		long cursor = 0;
		if (voteList != null && !voteList.isEmpty()) {
            cursor = ((com.jalnotor.ui.vote.Vote)voteList.get(voteList.size() - 1)).voteId;
		}
		List mVoteList = new ArrayList();
		ParamList paramList = ApiClient.buildCommonParams();
		paramList.putLong("cursor", cursor);
		try {
			HttpResult result = ApiClient.requestStream("/lottory/vote/sent.json", paramList, HttpMethod.POST);
			if (result.isSuccess()) {
				// The response body is taken from result.errorMessage and parsed into the new
				// list.
				parseVoteList(result.errorMessage, mVoteList);
			} else {
				// Error toasts go through handler, and the list returned in that case is empty.
				handler.post(new VoteListErrorToast3(this));
			}
		} catch (Exception e) {
			handler.post(new VoteListErrorToast4(this));
		}
		return mVoteList;
	}
	
	@Override
	protected final Object fetchFirstPage() {
		// Any waiting dialog still showing is hidden before a new one opens; the finally block
		// hides it again whether the request succeeds, fails or throws.
		UIHelper.hideWaiting(context);
		UIHelper.showWaiting(context, "正在加载...");
		// No cursor is sent for the first page.
		ParamList paramList = ApiClient.buildCommonParams();
		List mVoteList = new ArrayList();
		try {
			HttpResult result = ApiClient.requestStream("/lottory/vote/sent.json", paramList, HttpMethod.POST);
			if (result.isSuccess()) {
				parseVoteList(result.errorMessage, mVoteList);
			} else {
				handler.post(new VoteListErrorToast1(this));
			}
		} catch (Exception e) {
			handler.post(new VoteListErrorToast2(this));
		} finally {
			UIHelper.hideWaiting(context);
		}
		return mVoteList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_vote_list);
		this.context = this;
		ImageView close = (ImageView) findViewById(R.id.vote_close);
		close.setOnClickListener(new VoteListCloseClickListener(this));
		
		// Both popups get a context and an anchor here, before either can be shown; each is
		// anchored to the pull-down view.
		loader.context = context;
		loader.anchorView = this.getPullDownView();
		voteHelper.context = context;
		voteHelper.anchor = getPullDownView();
		emptyView = findViewById(R.id.emptyView);
		// The adapter receives this activity for its first two parameters and the voteList
		// reference that every update method changes.
		adapter = new com.jalnotor.ui.vote.VoteListAdapter(this, this, voteList);
	    super.initListView(this, adapter);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
