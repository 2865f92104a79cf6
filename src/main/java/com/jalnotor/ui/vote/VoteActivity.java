/*
 * Hosts the vote screen, which is a scrollable row of text tabs over a ViewPager with one
 * VoteActivityFragment per tab. onCreate builds four fixed tab records (uid 0 to 3). refreshTabs
 * then draws the tab row, and initFragments creates the matching fragments from the same tabItems
 * list, so tab i, view i and fragment i line up. selectTab records currentPage and centers the
 * chosen tab. Fragments call back through LotteryCallback to open the login prompt or the delete
 * popup. A night-mode receiver stays registered on the application context from onCreate to
 * onDestroy.
 */
package com.jalnotor.ui.vote;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.model.UserRecord;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.VoteDeleteListener;
import com.jalnotor.ui.lotteryview.LotteryCallback;
import com.jalnotor.ui.view.BadgeView;
import com.jalnotor.ui.view.CategoryPagerAdapter;
import com.jalnotor.ui.view.ColumnHorizontalScrollView;

import java.util.ArrayList;

public class VoteActivity extends FragmentActivity implements LotteryCallback {
	/**
	 * Tab records (UserRecord) in display order; index i matches tab view i in columnLayout and
	 * fragment i in the pager.
	 */
	ArrayList tabItems = new ArrayList();

	/** 选择tab **/
	public OnPageChangeListener pageChangeListener;
	public ImageView leftArrowView, rightArrowView;

	/** 新投票提示 */
	protected BadgeView badgeView;

	/** 用户选中的投票 */
	public Vote selectedItem;
	/** 当前Fragment的页面 **/
	int currentPage = 0;

	/** 屏幕的宽度 */
	int screenWidth = 0;

	/** Item宽度 */
	private int tabWidth = 0;

	/** Tab栏目的layout容器 */
	LinearLayout columnLayout;
	/** 整体tab的layout容器 */
	RelativeLayout tabBar;

	/** 自定义的HorizontalScrollView */
	ColumnHorizontalScrollView tabScrollView;

	/** 用户主界面分类ViewPager */
	ViewPager viewPager;

	/** Fragments整体数组容器 */
	private ArrayList fragments = new ArrayList();

	/** 夜间模式更换广播接收器 */
	private NightModeReceiver nightModeReceiver;

	protected VotePopupHolder voteApi = new VotePopupHolder();

	protected VoteDeletePopup voteStatsApi = new VoteDeletePopup();

	protected LoginPromptPopup loginHelper = new LoginPromptPopup();

	/**
	 * The page listener is built in the constructor, before onCreate, so initFragments can attach
	 * it to the ViewPager.
	 */
	public VoteActivity() {
		pageChangeListener = new VoteTabPageChangeListener(this);
	}

	/**
	 * 选中tab并滚动到该tab
	 */
	static void selectTab(VoteActivity activity, int position) {
		activity.currentPage = position;
		// A tab whose record uid is 4 hides the new-vote badge when selected; the badge may be
		// null, hence the check.
		if (((UserRecord) activity.tabItems.get(activity.currentPage)).uid.intValue() == 4
				&& activity.badgeView != null) {
			activity.badgeView.hide();
		}
		for (int i = 0; i < activity.columnLayout.getChildCount(); i++) {
			View checkView = activity.columnLayout.getChildAt(position);
			int itemWidth = checkView.getMeasuredWidth();
			// Offset that centers the tab on screen. With screenWidth 1080, a tab at left 600 and
			// width 240, scrollX is 600 + 120 - 540 = 180. Each pass uses the child at position,
			// so every pass scrolls to this same offset.
			int scrollX = checkView.getLeft() + itemWidth / 2 - activity.screenWidth / 2;
			activity.tabScrollView.smoothScrollTo(scrollX, 0);
		}
		// Only the tab at position stays selected and all others are cleared, so exactly one tab
		// is highlighted.
		for (int i = 0; i < activity.columnLayout.getChildCount(); i++) {
			activity.columnLayout.getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * 刷新tab显示
	 */
	final void refreshTabs() {
		// Reads the night-mode flag once, so every tab built in this pass gets the same background
		// and text colors.
		boolean isNightMode = "night_mode_on"
				.equals(PrefStore.getNightMode(this));
		// Clears existing tab views first, so a repeated call rebuilds the row instead of adding
		// to it.
		columnLayout.removeAllViews();

		int count = tabItems.size();

		// Gives the custom scroll view the width, tab container, arrow views and bar before any
		// tab is added.
		tabScrollView.setupTabs(this, screenWidth, columnLayout,
				leftArrowView, rightArrowView, tabBar);
		for (int i = 0; i < count; i++) {
			LayoutParams params = new LayoutParams(
					tabWidth, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this, R.style.TextAppearance);
			columnTextView
					.setBackgroundResource(isNightMode ? R.drawable.item_tab_night
							: R.drawable.item_tab);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(5, 5, 5, 5);
			// The view id equals the tab index; the third tab gets id 2.
			columnTextView.setId(i);
			columnTextView.setText(((UserRecord) tabItems.get(i)).label);
			columnTextView.setTextColor(getResources().getColorStateList(
					isNightMode ? R.color.tab_text_color_night
							: R.color.tab_text_color_day));
			// Restores the highlight on the current page when the row is rebuilt.
			if (currentPage == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new TabClickListener(this));
			columnLayout.addView(columnTextView, i, params);
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		// Creates one fragment per tab record. The "voteViewType" argument carries the record uid,
		// which the fragment reads in onCreate to choose the vote type it requests.
		int tabCount = tabItems.size();
		for (int i = 0; i < tabCount; i++) {
			Bundle bundleFragCoins = new Bundle();
			bundleFragCoins.putString("text", ((UserRecord) tabItems.get(i)).label);
			bundleFragCoins.putInt("voteViewType",
					((UserRecord) tabItems.get(i)).uid);
			VoteActivityFragment fragment = new VoteActivityFragment();
			fragment.setArguments(bundleFragCoins);
			fragments.add(fragment);
		}

		CategoryPagerAdapter mAdapetr = new CategoryPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapetr);
		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	@Override
	public final void onCancel() {
		// A cancel from a fragment shows the login prompt anchored to the tab scroll view.
		loginHelper.show();

	}

	@Override
	public final void onComplete(Object selectedItem,
			Object fragment) {
		// Stores the chosen vote so the fragment's onVoteDeleted can find and remove it. The
		// fragment is made the popup's listener before the popup opens for that vote.
		this.selectedItem = (Vote) selectedItem;
		VoteDeleteListener selectedFragment = (VoteDeleteListener) fragment;
		voteStatsApi.listener = selectedFragment;
		voteStatsApi.show(this.selectedItem);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_activity);

		screenWidth = CommonUtils.getScreenWidth(this);

		// Fits four tabs across the screen, minus 10 dip each for spacing. With screenWidth 1080
		// and 10 dip converting to 30 px, each tab is 240 px wide.
		tabWidth = screenWidth / 4 - CommonUtils.dipToPx(this, 10.0F);

		tabScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);

		// The three popups need a context and an anchor view before any fragment callback can show
		// them, so both are set as soon as the scroll view is found.
		loginHelper.context = this;
		loginHelper.anchorView = tabScrollView;

		voteStatsApi.context = this;
		voteStatsApi.anchor = tabScrollView;

		voteApi.context = this;
		voteApi.anchorView = tabScrollView;

		findViewById(R.id.vote_back_button).setOnClickListener(
				new VoteBackListener(this));

		findViewById(R.id.vote_setting_button)
				.setOnClickListener(
						new VoiceSettingDialogClickListener(this));

		columnLayout = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		tabBar = (RelativeLayout) findViewById(R.id.tabBar);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		leftArrowView = (ImageView) findViewById(R.id.lotteryleftarrow);
		rightArrowView = (ImageView) findViewById(R.id.lotteryrightarrow);

		findViewById(R.id.vote_new_button).setOnClickListener(
				new VoteNewClickListener(this));

		ArrayList settingItems = new ArrayList();

		UserRecord item = new UserRecord();
		item.uid = 0;
		item.label = "最新";
		settingItems.add(item);

		item = new UserRecord();
		item.uid = 1;
		item.label = "最热";
		settingItems.add(item);

		item = new UserRecord();
		item.uid = 2;
		item.label = "文字";
		settingItems.add(item);

		item = new UserRecord();
		item.uid = 3;
		item.label = "图片";
		settingItems.add(item);

		// tabItems must be filled before refreshTabs and initFragments, which both size themselves
		// from it.
		tabItems = settingItems;

		refreshTabs();
		initFragments();

		loadingView = findViewById(R.id.vote_activity_loading_view);

		errorView = findViewById(R.id.vote_activity_error_view);

		IntentFilter filter = new IntentFilter();
		filter.addAction("night_mode_change");
		nightModeReceiver = new NightModeReceiver(this);
		// Registered on the application context. onDestroy unregisters it on that same context and
		// nulls the field, so it is removed only once.
		getApplicationContext().registerReceiver(nightModeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		if (nightModeReceiver != null) {
			getApplicationContext().unregisterReceiver(nightModeReceiver);
			nightModeReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_lottery, menu);
		return true;
	}

	private View loadingView;
	private View errorView;
}
