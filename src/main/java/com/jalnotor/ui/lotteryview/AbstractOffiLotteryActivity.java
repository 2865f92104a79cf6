/*
 * Base screen for one official lottery. initViews reads the LotteryDetail from the start intent
 * and wires the back, share and scroll views. populateViews then fills the header texts and builds
 * the banner, prize list, comment and winner-record sections. Once attachScrollListener has run,
 * onScroll asks the banner and prize list to load more when the banner's first item nears the
 * bottom of the screen. onPrizeResult matches a preloaded draw result to one of the lottery's
 * items and shows the matching dialog. Call order matters: onCreate sets context, initViews needs
 * it, and populateViews needs the lotteryData and scrollView that initViews sets.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.LotteryScrollView;
import com.jalnotor.ui.helper.RewardSelector;
import com.jalnotor.ui.helper.ScrollListener;
import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.model.Option;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements ScrollListener so that attachScrollListener can register this activity on scrollView.
 */
public abstract class AbstractOffiLotteryActivity extends Activity implements ScrollListener {
	protected LotteryDetail lotteryData;
	protected Context context = null;
	/**
	 * Raw Comment objects. populateViews hands them to CommentView unchanged and to LotteryPanel
	 * wrapped as Option objects, so they must be filled before populateViews runs.
	 */
	protected List entries = new ArrayList();
	/**
	 * A null or empty list hides the reward panel in populateViews. Otherwise the list feeds the
	 * caption list adapter.
	 */
	protected List bannerItems = new ArrayList();
	// 中奖记录
	protected List recordItems = new ArrayList();
	/**
	 * Five reward keys filled by the static block. They are the same five values that
	 * initRewardSelector registers, so any index picked in onPrizeResult has a reward behind it.
	 */
	public static int[] prizeColors ;
	protected DisplayImageOptions imageLoader = CommonUtils.defaultImageOptions();
	protected ImageLoader imageCache = ImageLoader.getInstance();
	protected LotteryScrollView scrollView;
	protected TaskBanner progressView;
	protected LotteryPanel2 bannerView;
	protected LotteryPanel prizeListView;
	protected CommentView dataBinder;
	protected WinnerListSection recordAdapter;
	public RewardSelector rewardSelector;
	protected WinnerListAdapter prizeAdapter;
	protected LoginPromptPopup loginHelper = new LoginPromptPopup();
	static {
		// collectionIndex takes colorIndex before each increment, so the keys land at indices 0 to
		// 4 in order.
		int colorIndex = 0;
		prizeColors = new int[5];
		int collectionIndex = colorIndex++;
		prizeColors[collectionIndex] = 0xabc0;
		collectionIndex = colorIndex++;
		prizeColors[collectionIndex] = 0xabc1;
		collectionIndex = colorIndex++;
		prizeColors[collectionIndex] = 0xabc2;
		collectionIndex = colorIndex++;
		prizeColors[collectionIndex] = 0xabc3;
		collectionIndex = colorIndex++;
		prizeColors[collectionIndex] = 0xabc4;
	}

	/**
	 * 拖动加载逻辑
	 */
	@Override
	public final void onScroll(int scrollY) {
		// A zero value means this is the first scroll event, which only records the time.
		if (lastCheckTime == 0L) {
			lastCheckTime = System.currentTimeMillis();
		} else {
			long now = System.currentTimeMillis();
			// 距首次滚动满0.5秒后才检查
			if (now - lastCheckTime >= 500L && bannerView != null
					&& bannerView.firstItemView != null) {
				final int[] pos = new int[2];
				bannerView.firstItemView.getLocationOnScreen(pos);
				// Loads when the item's top plus 20dp is above the screen bottom. For example,
				// with a 1920 px display and 20dp = 60 px, a top at 1850 gives 1910, which loads;
				// a top at 1880 gives 1940, which does not.
				if (pos[1] + CommonUtils.dipToPx(context, 20.0F) < getWindowManager()
						.getDefaultDisplay().getHeight()) {
					if (bannerView != null) {
						bannerView.refreshLoading();
					}
					
					if(prizeListView != null){
						prizeListView.loadNextPage(false);
					}
				}
			}
		}
	}

	/**
	 * Built only on the first call. Later calls return the same selector with its five rewards,
	 * whose keys match prizeColors.
	 */
	private RewardSelector initRewardSelector(final Context context) {
		if (rewardSelector == null) {
			rewardSelector = new RewardSelector();
			rewardSelector.init(context);
			rewardSelector.addReward(context, R.raw.bravo_1, 0xabc0);
			rewardSelector.addReward(context, R.raw.bravo_2, 0xabc1);
			rewardSelector.addReward(context, R.raw.bravo_3, 0xabc2);
			rewardSelector.addReward(context, R.raw.bravo_4, 0xabc3);
			rewardSelector.addReward(context, R.raw.bravo_5, 0xabc4);
		}
		return rewardSelector;
	}

	/**
	 * 显示抽奖结果
	 */
	protected final boolean onPrizeResult(PreLoadItem preloadItem) {
		boolean enabled = false;
		final LotteryItem2 selectedItem;
		if (preloadItem.itemId <= 0L) {
			selectedItem = null;
		} else {
			LotteryItem2 chosenItem = null;
			// Linear search by itemId. The first match wins.
			for (int index = 0; index < lotteryData.items.size(); index++) {
				final LotteryItem2 currentItem = (LotteryItem2) lotteryData.items.get(index);
				if (currentItem.itemId == preloadItem.itemId) {
					chosenItem = currentItem;
					break;
				}
			}
			selectedItem = chosenItem;
		}
		
		if (selectedItem != null) {
			// Items of type 111 get the win dialog. Every other matched item gets the lucky dialog
			// plus a reward effect.
			if (selectedItem.itemType == 111) {
				Dialogs.showWinResult(this, selectedItem);
			} else {
				Dialogs.showLuckyResult(this, lotteryData, preloadItem);
    			initRewardSelector(this);
    			// nextInt(5) already yields 0 to 4, so the index is always a valid position in
    			// prizeColors.
    			int colorIndex = new Random().nextInt(prizeColors.length) % prizeColors.length;
    			rewardSelector.select(prizeColors[colorIndex]);
			}
			enabled = true;
		}
		return enabled;
	}

	protected final void initViews() {
		Intent startIntent = getIntent();
		// The start intent must carry extras with a LotteryDetail under "lotteryData".
		// populateViews and onPrizeResult both read it.
		lotteryData = (LotteryDetail) startIntent.getExtras().get("lotteryData");
		// 返回按钮
		View backButton = findViewById(R.id.backButton);
		backButton.setOnClickListener(new FinishClickListener2(this));

		scrollView = (LotteryScrollView) findViewById(R.id.scrollView);
		scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
    	// context is set in onCreate, so this runs correctly only after onCreate has run.
    	loginHelper.context = context;
    	loginHelper.anchorView = scrollView;

		// 分享
		View shareButton = findViewById(R.id.shareButton);
		shareButton.setOnClickListener(new ShareClickListener(this));
		initRewardSelector(this);
	}

	protected void populateViews() {
		// 标题过长时截断
		if (CommonUtils.isValidText(lotteryData.coverName)) {
			TextView myWin = (TextView) findViewById(R.id.myWin);
			String winText = null;
			// A 14-character name becomes its first 10 characters plus "...". A name of 10
			// characters or fewer is shown whole.
			if (lotteryData.coverName.length() > 10) {
				winText = new StringBuilder(String.valueOf(lotteryData.coverName.substring(0,
						10))).append("...").toString();
			} else {
				winText = lotteryData.coverName;
			}
			myWin.setText(winText);
		}
		// Shows the scroll view and returns it to the top whenever the data is filled.
		scrollView.setVisibility(View.VISIBLE);
		scrollView.smoothScrollTo(0, 0);
		scrollView.fullScroll(View.FOCUS_UP);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		if (titleText != null) {
			titleText.setText(lotteryData.coverName);
		}
		TextView headerCount = (TextView) findViewById(R.id.headerCount);
		if (headerCount != null) {
			headerCount.setText((new StringBuilder("已有")).append(lotteryData.winnerCount).append("人中奖").toString());
		}
		TextView sideContent = (TextView) findViewById(R.id.sideContent);
		if (sideContent != null) {
			sideContent.setText(lotteryData.shortDesc);
		}
		TextView unitLabel = (TextView) findViewById(R.id.unitLabel);
		if (unitLabel != null) {
			if (CommonUtils.isValidText(lotteryData.content)) {
				unitLabel.setText(lotteryData.content);
			} else {
				unitLabel.setVisibility(View.GONE);
			}
		}
		
		TextView ruleTextView = (TextView) findViewById(R.id.rule_text);
		if (ruleTextView != null) {
			if (CommonUtils.isValidText(lotteryData.shortRuleDesc)) {
				ruleTextView.setText(lotteryData.shortRuleDesc);
			} else {
				ruleTextView.setVisibility(View.GONE);
			}
		}
		// The progress banner reports through loginHelper, which initViews has already bound to
		// context and scrollView.
		progressView = new TaskBanner(this, R.id.progressView, false);
		progressView.callback = loginHelper;
		
		bannerView = new LotteryPanel2(this, lotteryData);
		bannerView.startLoading();
		
		// The prize list gets Option wrappers, while CommentView below gets the raw entries. The
		// Comment in each Option's payload is the same object.
		List wabbedEntries = wrapEntries(entries);
		prizeListView = new LotteryPanel(this, wabbedEntries);
		dataBinder = new CommentView(this, entries, lotteryData);
		// The prize list is both the comment callback and a comment listener, so comment changes
		// reach it both ways.
		dataBinder.setCallback(prizeListView);
    	dataBinder.addCommentListener(prizeListView);
		
		recordAdapter = new WinnerListSection(this, recordItems, lotteryData);
		View aroundView = findViewById(R.id.rewardPanel);
		if (bannerItems == null || bannerItems.isEmpty()) {
			aroundView.setVisibility(View.GONE);
		} else {
			ListView captionList = (ListView) findViewById(R.id.caption_list);
			if (captionList != null) {
				captionList.setAdapter(new ItemImageAdapter(bannerItems, context, imageCache));
			}

		}
		// 横幅已在屏幕内时刷新
		if (bannerView != null && bannerView.firstItemView != null) {
			// Same on-screen test as onScroll, but with no 500 ms wait and without loading a page
			// of the prize list.
			final int[] pos = new int[2];
			bannerView.firstItemView.getLocationOnScreen(pos);
			if (pos[1] + CommonUtils.dipToPx(context, 20.0F) < getWindowManager()
					.getDefaultDisplay().getHeight()) {
				if (bannerView != null) {
					bannerView.refreshLoading();
				}
			}
		}
	}

	/**
	 * Keeps order. Each Comment becomes an Option with the picture URL as title, the content as
	 * subtitle and the Comment itself as payload. An empty input gives an empty list.
	 */
	private static List wrapEntries(List list) {
		List entries = new ArrayList();
		Comment element = null;
		for (int index = 0; index < list.size(); index++) {
			element = (Comment) list.get(index);
			final Option option = new Option();
			option.title = element.userPicUrl;
			option.subtitle = element.content;
			option.payload = element;
			entries.add(option);
		}
		return entries;
	}

	protected final void attachScrollListener() {
		if (scrollView != null) {
			scrollView.setScrollListener(this);
		}
	}
	
	protected final void hideScrollView(){
		if(scrollView != null){
			scrollView.setVisibility(View.GONE);
		}
	}
	/**
	 * Zero until the first onScroll call.
	 */
	private long lastCheckTime;
	/**
	 * Both are built with this activity when it is constructed.
	 */
	private Runnable refreshTask = new OfficialLotteryLoader(this);
	protected Handler handler = new OfficialLotteryHandler(this);
	/**
	 * Each call starts a new thread running the same Runnable instance.
	 */
	public final void startRefreshTask() {
		new Thread(refreshTask).start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must happen before initViews, which copies context into loginHelper.
		this.context = this;
	}

	@Override
	protected void onPause() {
		// Stops banner loading and pauses record refresh while the screen is hidden. onResume
		// restarts both. The null checks cover a pause before populateViews has run.
		if (bannerView != null) {
			bannerView.stopLoading();
		}
		if (recordAdapter != null) {
			recordAdapter.pauseRefresh();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerView != null) {
			bannerView.startLoading();
		}
		if (recordAdapter != null) {
			recordAdapter.resumeRefresh();
		}
	}
}
