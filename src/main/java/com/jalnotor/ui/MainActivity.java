/*
 * Main screen: a row of category tabs above a ViewPager of MainActivityFragment pages, a notice
 * badge on the message icon, and the DrawerView sliding menu. onCreate builds three fixed
 * categories and creates one tab and one fragment per category from the same list, so tab index,
 * fragment index and page position line up. selectTab and the page-change listener keep them in
 * step. The activity also starts the notice and server-check services, registers a night-mode
 * receiver, and receives unread counts and lottery results through its listener callbacks. Back
 * closes an open menu, and otherwise needs a second press within two seconds to exit.
 */
package com.jalnotor.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.model.UserRecord;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.service.UpdateChecker;
import com.jalnotor.service.ServerIpCheckService;
import com.jalnotor.service.notice.NoticeManager;
import com.jalnotor.service.notice.NoticeService;
import com.jalnotor.service.notice.NoticeStore;
import com.jalnotor.service.notice.UnreadListener;
import com.jalnotor.ui.lotteryview.LotteryCallback;
import com.jalnotor.ui.lotteryview.OfficialLotteryQuickActionMenu;
import com.jalnotor.ui.lotteryview.QuickActionMenu;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.mycenter.levels.GoldManager;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.view.BadgeView;
import com.jalnotor.ui.view.CategoryPagerAdapter;
import com.jalnotor.ui.view.ColumnHorizontalScrollView;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements UnreadListener,
		LotteryCallback {

	/**
	 * Badge drawn over the message icon, updated from unread notice counts.
	 */
	BadgeView noticeBadge;
	QuickActionMenu quickActionMenu = new QuickActionMenu();
	protected LoginPromptPopup loginManager = new LoginPromptPopup();
	protected OfficialLotteryQuickActionMenu officialQuickActionMenu = new OfficialLotteryQuickActionMenu();
	private ArrayList<UserRecord> categories = new ArrayList<UserRecord>();
	/**
	 * Index of the current tab; refreshTabs marks the tab with this index as selected.
	 */
	int selectedTab = 0;
	int screenWidth = 0;
	private int tabItemWidth = 0;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	Handler handler = new Handler();
	LinearLayout tabContainer;
	ViewPager viewPager;
	/**
	 * Stays 0 until the first back press, so the first press always shows the exit toast.
	 */
	private long lastBackPressTime;
	ColumnHorizontalScrollView tabScrollView;
	public ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(
			this);
	private View leftPanel;
	private View rightPanel;
	private View bottomPanel;

	RelativeLayout headerLayout;
	public ImageView leftIcon;
	public ImageView rightIcon;
	private ImageView messageIcon;

	private ImageView badgeAnchor;
	private NightModeReceiver nightModeReceiver;
	protected SlidingMenu slidingMenu;
	private DrawerView drawerView;

	// Scrolls the selected tab to the middle and marks it and its fragment as selected
	static void selectTab(MainActivity activity, int position) {
		// Example: a tab at left 800 px and 200 px wide on a 1080 px screen gives scrollX 800 +
		// 100 - 540 = 360, which centres that tab.
		activity.selectedTab = position;
		for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
			View tab = activity.tabContainer.getChildAt(position);
			int measuredWidth = tab.getMeasuredWidth();
			int scrollX = tab.getLeft() + measuredWidth / 2 - activity.screenWidth / 2;
			activity.tabScrollView.smoothScrollTo(scrollX, 0);
		}
		// Only the fragment at position is told to load and all others get setLoading(false); this
		// assumes fragments has at least as many entries as there are tabs.
		for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
			View tab = activity.tabContainer.getChildAt(i);
			boolean selected;
			if (i == position) {
				selected = true;
			} else {
				selected = false;
			}
			tab.setSelected(selected);
			((MainActivityFragment) activity.fragments.get(i)).setLoading(selected);
		}
	}

	static void noOp() {
	}

	/**
	 * Rebuilds every tab from categories, styled for the stored night mode; each tab's id equals
	 * its index.
	 */
	final void refreshTabs() {

		boolean isNightModeOn = "night_mode_on".equals(PrefStore
				.getNightMode(this));

		tabContainer.removeAllViews();
		int count = categories.size();
		// setupTabs receives the container, icons and header before the tabs are added.
		tabScrollView.setupTabs(this, screenWidth, tabContainer, leftIcon, rightIcon,
				headerLayout);

		for (int i = 0; i < count; i++) {

			// Each tab is tabItemWidth wide, with 5 px margins on both sides.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					tabItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView tab = new TextView(this);
			tab.setTextAppearance(this, R.style.top_category_scroll_view_item);

			tab.setBackgroundResource(isNightModeOn ? R.drawable.top_tab_night
					: R.drawable.top_tab_bg);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(5, 5, 5, 5);
			tab.setId(i);
			tab.setText(categories.get(i).label);

			tab.setTextColor(getResources().getColorStateList(
					isNightModeOn ? R.color.top_category_night_color
							: R.color.top_category_color));
			if (selectedTab == i) {
				tab.setSelected(true);
			}
			tab.setOnClickListener(new MainTabClickListener(this));
			tabContainer.addView(tab, i, params);
		}
	}

	private void initFragments() {
		int count = categories.size();

		// Each fragment receives the category's label as "text" and its uid as "category", added
		// in the same order as the tabs.
		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();
			data.putString("text", categories.get(i).label);
			data.putInt("category", categories.get(i).uid);

			MainActivityFragment fragment = new MainActivityFragment();
			fragment.setArguments(data);
			fragments.add(fragment);
		}

		CategoryPagerAdapter mAdapter = new CategoryPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapter);

		viewPager.setOnPageChangeListener(pageChangeListener);
		// With three pages, a limit of 4 keeps every page alive while swiping.
		viewPager.setOffscreenPageLimit(4);

	}

	@Override
	public final void onCancel() {
		loginManager.show();
	}

	@Override
	public final void onUnreadChanged(int unreadCount) {
		handler.post(new MainBadgeRunnable(this, unreadCount));
	}

	@Override
	public final void onComplete(Object response, Object id) {
		// A LotteryDetail goes to the official menu; anything else, including null, is cast to
		// LotteryPost for the regular menu.
		if (response != null && response instanceof LotteryDetail) {
			LotteryDetail lotteryDetail = (LotteryDetail) response;
			officialQuickActionMenu.bindLottery(lotteryDetail);
		} else {
			LotteryPost post = (LotteryPost) response;
			quickActionMenu.bind(post);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		screenWidth = CommonUtils.getScreenWidth(this);
		// Sized so three tabs fit across the screen: for 1080 px, (1080 - 50) / 3 = 343 px each.
		tabItemWidth = (screenWidth - 50) / 3;
		tabScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		// The popups need a context and an anchor before their show calls; all three anchor to the
		// tab strip.
		quickActionMenu.context = this;
		quickActionMenu.anchorView = tabScrollView;
		loginManager.context = this;
		loginManager.anchorView = tabScrollView;
		officialQuickActionMenu.context = this;
		officialQuickActionMenu.anchorView = tabScrollView;
		tabContainer = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		headerLayout = (RelativeLayout) findViewById(R.id.mRlColumn);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		leftIcon = ((ImageView) findViewById(R.id.column_left_icon));
		rightIcon = ((ImageView) findViewById(R.id.column_right_icon));
		messageIcon = (ImageView) findViewById(R.id.menu_message_icon);
		messageIcon.setOnClickListener(new MainDrawerToggleClickListener(this));
		findViewById(R.id.mainlist_search_btn).setOnClickListener(new MainSearchClickListener(this));

		noticeBadge = new BadgeView(this, messageIcon);
		noticeBadge.setTextColor(Color.RED);
		noticeBadge.setDefaultPosition();
		noticeBadge.setDefaultMargin();
		noticeBadge.setDefaultBackground();
		noticeBadge.setTextSize(14);
		// Same rule as the drawer: the badge shows only for a logged-in user with a positive
		// count, capped at "99+".
		if (LoginUtils.isLoggedIn(this)) {
			int noticeUnread = NoticeStore.getUnreadCount(this,
					"notice_unread");
			if (noticeUnread > 0) {
				noticeBadge
						.setText(noticeUnread <= 99 ? String
								.valueOf(noticeUnread) : "99+");

				noticeBadge.show();
			}
		}
		NoticeManager.getInstance().addListener(this);
		ArrayList<UserRecord> tabRecords = new ArrayList<UserRecord>();
		UserRecord category = new UserRecord();

		// Fixed tab list; each uid becomes the matching fragment's "category" argument.
		category.uid = 161;
		category.label = "新鲜";
		tabRecords.add(category);

		category = new UserRecord();
		category.uid = 162;
		category.label = "精选";
		tabRecords.add(category);

		category = new UserRecord();
		category.uid = 5635;
		category.label = "猜你喜欢";
		tabRecords.add(category);

		// Must be set before refreshTabs and initFragments, which both size from this list.
		this.categories = tabRecords;

		refreshTabs();

		initFragments();

		leftPanel = findViewById(R.id.main_left_panel);
		rightPanel = findViewById(R.id.main_right_panel);
		bottomPanel = findViewById(R.id.main_bottom_panel);
		badgeAnchor = (ImageView) findViewById(R.id.menu_message_icon);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("night_mode_change");
		nightModeReceiver = new NightModeReceiver(this);
		// Registered on the application context; onDestroy unregisters it.
		getApplicationContext().registerReceiver(nightModeReceiver,
				intentFilter);

		startService(new Intent(this, NoticeService.class));
		startService(new Intent(this, ServerIpCheckService.class));
		UpdateChecker.checkForUpdateIfDue(this, handler);

		// The drawer is built after the tab row; slidingMenu must be set before onKeyDown can run.
		drawerView = new DrawerView(this);
		slidingMenu = drawerView.createMenu();
		GoldManager.getInstance().startPeriodicSync();
		GoldManager.getInstance().startUnreadPolling();

		GoldTaskManager.getInstance().setContext(this);
		// Prentice gold is synced only for a logged-in user.
		if (LoginUtils.isLoggedIn(this)) {
			GoldTaskManager.getInstance().syncPrenticeGold();
		}

	}

	@Override
	protected void onDestroy() {
		// Both receivers were registered on the application context, so without these calls they
		// would outlive the activity.
		getApplicationContext().unregisterReceiver(nightModeReceiver);
		getApplicationContext().unregisterReceiver(drawerView.mineInfoReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Unless a menu is open, back uses the double-press exit; otherwise the menu is closed.
			if (!slidingMenu.isOpened() && !slidingMenu.isSecondaryOpened()) {
				long currentTime = System.currentTimeMillis();
				// Example: a press at 10000 ms after one at 8500 ms finishes the activity; a press
				// at 11000 ms shows the toast again and restarts the window.
				if (currentTime - lastBackPressTime > 2000) {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			} else {
				slidingMenu.close();
			}
			break;

		// The menu key is consumed and does nothing.
		case KeyEvent.KEYCODE_MENU:
			break;

		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}
		return retVal;
	}

}
