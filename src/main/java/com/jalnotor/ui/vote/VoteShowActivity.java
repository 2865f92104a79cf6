/*
 * Shows one vote with its hot and full comment lists. onCreate takes the Vote from the "vote"
 * extra, wires the back, send and emotion controls and the login and delete popups, then shows a
 * loading dialog and starts LoadCommentsTask. onCommentsLoaded parses a comments body into the two
 * lists. updateViews builds the vote list and both comment lists, hides empty sections and
 * stretches each comment list to its rows' total height so it shows fully inside the scroll view.
 * onSettle starts LoadMoreCommentsTask, and a successful delete closes the screen.
 */
package com.jalnotor.ui.vote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ChangeCallback;
import com.jalnotor.ui.helper.VoteDeleteListener;
import com.jalnotor.ui.lotteryview.LotteryCallback;

import org.codehaus.jackson.map.JsonNode;

import widget.emotion.EmotionPanel;
import widget.util.ViewHelper;
import widget.image.ImageLoadCallback;
import widget.image.loader.ImageLoader;
import widget.pulldown.PullUpScrollView;
import widget.pulldown.ScrollCallback;

/**
 * The activity itself is the callback given to VoteListAdapter, the pull-up scroll view, the
 * delete popup and the emotion panel.
 */
public class VoteShowActivity extends Activity implements ChangeCallback, ScrollCallback, LotteryCallback, VoteDeleteListener {

	/** Voting while logged out: the login prompt. */
	@Override
	public final void onCancel() {
		loginHelper.show();
	}

	/** The owner's more icon on the vote: the delete popup, which closes this screen on success. */
	@Override
	public final void onComplete(Object vote, Object listener) {
		// Pointing the popup's listener at this activity is what routes a successful delete to
		// onVoteDeleted.
		deletePopup.listener = this;
		deletePopup.show((Vote) vote);
	}

	@Override
	public final void onVoteDeleted() {
		finish();
	}

	@Override
	public final void onSettle() {
		// The scroll view calls this once updateViews registers it; the next page of comments then
		// loads on the shared executor.
		CommonUtils.executor.execute(new LoadMoreCommentsTask(this));
	}

	@Override
	public final void notifyAdapterChanged() {
		// Only the vote adapter is notified; the comment lists get new adapters from updateViews
		// rather than a refresh here.
		voteAdapter.notifyDataSetChanged();
	}

	static void sendComment(VoteShowActivity activity, String text) {
		CommonUtils.executor.execute(new SubmitCommentTask(activity, text));
	}

	static void resetInput(VoteShowActivity activity) {
		// Reapplies the resize-and-hidden soft input mode that onCreate sets and hides the input
		// bar, returning the screen to its starting input state.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		ViewHelper.hide(activity.inputView);
	}

	/**
	 * Fills the hot comments (pendingOptions) and all comments (resultOptions) from a
	 * comment_list.json body.
	 */
	final void onCommentsLoaded(String body) throws IOException {
		JsonWrapper json = new JsonWrapper(body);
		readComments(json.getList("hot_comment_list"), pendingOptions);
		readComments(json.getList("comment_list"), resultOptions);
	}

	/**
	 * Clears the target list before filling it, so each load replaces earlier comments instead of
	 * appending; each JSON node becomes one VoteComment.
	 */
	static void readComments(List nodes, List comments) {
		comments.clear();
		for (Object node : nodes) {
			JsonWrapper json = new JsonWrapper((JsonNode) node);
			VoteComment comment = new VoteComment();
			comment.voteCmtId = json.getLong("vote_cmt_id");
			comment.author = json.getString("user_name");
			comment.avatarUrl = json.getString("user_pic");
			comment.content = json.getString("cmt_text");
			comment.likeCount = json.getInt("like_count");
			comment.time = json.getLong("timestamp");
			comment.type = json.getInt("type");
			comments.add(comment);
		}
	}

	Context context;
	Vote vote;

	/**
	 * Holds the single vote being shown, wrapped in a list for VoteListAdapter.
	 */
	private List votes = new ArrayList();
	/**
	 * Hot comments feed the pending section and resultOptions the full comment section; both are
	 * filled by onCommentsLoaded.
	 */
	private List pendingOptions = new ArrayList();
	List resultOptions = new ArrayList();

	private ListView voteListView;
	private ListView pendingListView;
	private ListView resultListView;

	private TextView pendingHeader;
	private TextView resultHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_show);

		context = this;

		Bundle extras = getIntent().getExtras();
		// Requires the starting Intent to carry a Vote under "vote", as EmptyClickListener puts
		// it; with no extras, getExtras() returns null and this line throws.
		vote = (Vote) extras.get("vote");
		votes.clear();
		votes.add(vote);

		imageLoader = new ImageLoadCallback(handler, null, null, ImageLoader.getInstance());

		ImageView backIcon = (ImageView) findViewById(R.id.vshow_back);
		backIcon.setOnClickListener(new BackClickListener(this));
		// Both popups anchor to the back icon and use this activity as their context, so this
		// setup must happen before either is shown.
		loginHelper.context = this;
		loginHelper.anchorView = backIcon;
		deletePopup.context = this;
		deletePopup.anchor = backIcon;

		TextView text = (TextView) findViewById(R.id.vshow_title);
		text.setText("投票");

		pendingHeader = (TextView) findViewById(R.id.vshow_pending_header);
		resultHeader = (TextView) findViewById(R.id.vshow_result_header);

		pendingListView = (ListView) findViewById(R.id.vshow_pending_list);
		resultListView = (ListView) findViewById(R.id.vshow_result_list);

		// Resizes for the keyboard but keeps it hidden on entry; resetInput later reapplies this
		// same mode.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputView = findViewById(R.id.vshow_input_view);
		inputEdit = (EditText) findViewById(R.id.vshow_input_text);
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		inputEdit.setOnTouchListener(new TouchHideKeyboardListener(this));

		Button send = (Button) findViewById(R.id.vshow_input_send);
		send.setEnabled(true);
		send.setOnClickListener(new SendCommentListener(this));

		inputPanel = new EmotionPanel(this, this, handler, inputEdit);
		inputView = findViewById(R.id.vshow_input_view);

		ImageView emoticonImage = (ImageView) findViewById(R.id.vshow_btn_emotion);
		emoticonImage.setOnClickListener(new ToggleInputListener(this));

		//显示执行操作过程的加载对话框
		UIHelper.showLoading(context);
		//异步加载数据
		CommonUtils.executor.execute(new LoadCommentsTask(this));
	}

	InputMethodManager inputMethodManager;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Hiding the keyboard needs a focused view with a window token; with no focus, nothing
			// is hidden.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
			}
		}
		return super.onTouchEvent(event);
	}

	EmotionPanel inputPanel;

	View inputView;

	EditText inputEdit;

	ImageLoadCallback imageLoader;

	LoginPromptPopup loginHelper = new LoginPromptPopup();

	VoteDeletePopup deletePopup = new VoteDeletePopup();

	/**
	 * Handed to the image loader and the emotion panel in onCreate, so messages they send are
	 * handled by VoteShowHandler for this activity.
	 */
	public Handler handler = new VoteShowHandler(this);

	/**
	 * Must run after onCreate, which looks up the headers and comment lists used here. Each call
	 * builds new adapters, so it can run again after the comments change.
	 */
	public final void updateViews() {
		scrollView = (PullUpScrollView) findViewById(R.id.vshow_scrollview);
		scrollView.setScrollCallback(this);

		voteListView = (ListView) findViewById(R.id.vshow_vote_list);
		voteAdapter = new VoteListAdapter(this, this, votes);
		voteListView.setAdapter(voteAdapter);

		// With no comments of either kind, only the vshow_vote_invalid view shows and both
		// sections are hidden.
		if (pendingOptions.isEmpty() && resultOptions.isEmpty()) {
			findViewById(R.id.vshow_vote_invalid).setVisibility(View.VISIBLE);
			pendingHeader.setVisibility(View.GONE);
			pendingListView.setVisibility(View.GONE);
			resultHeader.setVisibility(View.GONE);
			resultListView.setVisibility(View.GONE);
		} else {
			findViewById(R.id.vshow_vote_invalid).setVisibility(View.GONE);

			// Each section shows only when its list is non-empty, and then gets a fresh
			// VoteCommentAdapter over that list.
			if (pendingOptions.isEmpty()) {
				pendingHeader.setVisibility(View.GONE);
				pendingListView.setVisibility(View.GONE);
			} else {
				pendingHeader.setVisibility(View.VISIBLE);
				pendingListView.setVisibility(View.VISIBLE);
				pendingAdapter = new VoteCommentAdapter(this, vote, pendingOptions);
				pendingListView.setAdapter(pendingAdapter);
			}

			if (resultOptions.isEmpty()) {
				resultHeader.setVisibility(View.GONE);
				resultListView.setVisibility(View.GONE);
			} else {
				resultHeader.setVisibility(View.VISIBLE);
				resultListView.setVisibility(View.VISIBLE);
				resultAdapter = new VoteCommentAdapter(this, vote, resultOptions);
				resultListView.setAdapter(resultAdapter);
			}

			// size each list to the summed height of its rows so it shows fully inside the scroll view
			if (pendingOptions.isEmpty()) {
				pendingListView.setVisibility(View.GONE);
				pendingHeader.setVisibility(View.GONE);
			} else {
				pendingHeader.setVisibility(View.VISIBLE);
				// Worked example: three rows measuring 80, 80 and 120 pixels make the list exactly
				// 280 pixels tall, so it has nothing to scroll.
				int totalHeight = 0;
				for (int i = 0; i < pendingOptions.size(); i++) {
					// getView with no convertView inflates a fresh row just for measuring, and
					// measure(0, 0) uses unspecified specs so the row reports its natural height.
					View listItem = pendingAdapter.getView(i, null, pendingListView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = pendingListView.getLayoutParams();
				params.height = totalHeight;
				pendingListView.setLayoutParams(params);
			}

			if (resultOptions.isEmpty()) {
				resultListView.setVisibility(View.GONE);
				resultHeader.setVisibility(View.GONE);
			} else {
				resultListView.setVisibility(View.VISIBLE);
				resultHeader.setVisibility(View.VISIBLE);
				int totalHeight = 0;
				for (int i = 0; i < resultOptions.size(); i++) {
					View listItem = resultAdapter.getView(i, null, resultListView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = resultListView.getLayoutParams();
				params.height = totalHeight;
				resultListView.setLayoutParams(params);
			}

		}
	}

	VoteListAdapter voteAdapter;
	private VoteCommentAdapter pendingAdapter;
	private VoteCommentAdapter resultAdapter;

	PullUpScrollView scrollView;

}
