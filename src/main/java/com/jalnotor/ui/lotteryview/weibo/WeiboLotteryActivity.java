/*
 * Screen with three lottery category tabs above a ViewPager that holds one WeiboLotteryFragment
 * per category. onCreate builds the category list first, then the tab strip and the fragments from
 * that same list, so tab index, pager page and category stay aligned. WeiboTabClickListener and
 * WeiboLotteryPageListener keep the selected tab and the current page in step, and a night-mode
 * broadcast rebuilds the tabs. The screen also starts the notice and server address check services
 * and an update check. LotteryCallback results are routed to one of two quick action menus.
 */
package com.jalnotor.ui.lotteryview.weibo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.model.UserRecord;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.service.ServerIpCheckService;
import com.jalnotor.service.UpdateChecker;
import com.jalnotor.service.notice.NoticeService;
import com.jalnotor.ui.lotteryview.LotteryCallback;
import com.jalnotor.ui.lotteryview.OfficialLotteryQuickActionMenu;
import com.jalnotor.ui.lotteryview.QuickActionMenu;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.view.CategoryPagerAdapter;
import com.jalnotor.ui.view.ColumnHorizontalScrollView;

import java.util.ArrayList;

/**
 * 微博抽奖方式。
 */
public class WeiboLotteryActivity extends FragmentActivity implements LotteryCallback {

	private View emptyView;
	private View shadowView;
	private View titleBar;

	/**
	 * Menu bound to ordinary lottery posts passed to onComplete.
	 */
	QuickActionMenu quickActionMenu = new QuickActionMenu();

	/**
	 * Popup that onCancel shows.
	 */
	protected LoginPromptPopup interactionHelper = new LoginPromptPopup();
	/**
	 * Menu bound to official lotteries passed to onComplete.
	 */
	protected OfficialLotteryQuickActionMenu officialQuickActionMenu = new OfficialLotteryQuickActionMenu();

	ColumnHorizontalScrollView tabScrollView;
	RelativeLayout headerLayout;
	public ImageView leftArrow;
	public ImageView rightArrow;

	LinearLayout tabLayout;

	ViewPager viewPager;

	ArrayList categories = new ArrayList();
	/**
	 * Index of the selected page. buildTabs marks the tab at this index as selected, so a rebuild
	 * after a night-mode change keeps the selection.
	 */
	int currentPage = 0;
	/**
	 * Screen width in pixels, used both for the tab width and for centering the selected tab.
	 */
	int screenWidth = 0;
	private int tabWidth = 0;

	private WeiboNightModeReceiver nightModeReceiver;
	private ArrayList fragments = new ArrayList();

	Handler handler = new Handler();

	@Override
	public void onCancel() {
		interactionHelper.show();
	}

	@Override
	public void onComplete(Object object, Object param) {
		if (object != null && object instanceof LotteryDetail) {
			LotteryDetail data = (LotteryDetail) object;
			officialQuickActionMenu.bindLottery(data);
		} else {
			LotteryPost data = (LotteryPost) object;
			quickActionMenu.bind(data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_main_activity);

		// Each tab takes a third of the screen width. On a 1080 pixel screen each tab is 360 wide,
		// so the three categories span the strip.
		screenWidth = CommonUtils.getScreenWidth(this);
		tabWidth = screenWidth / 3;

		View finishButton = findViewById(R.id.hotTitleBackButton);
		finishButton.setOnClickListener(new WeiboFinishClickListener(this));

		tabScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);

		// Both menus and the popup anchor to the tab scroll view, so their context and anchor are
		// set here, before any callback can reach them.
		quickActionMenu.context = this;
		quickActionMenu.anchorView = tabScrollView;
		interactionHelper.context = this;
		interactionHelper.anchorView = tabScrollView;
		officialQuickActionMenu.context = this;
		officialQuickActionMenu.anchorView = tabScrollView;

		// The views are looked up before the category list is built, because buildTabs and
		// initFragments use tabLayout, tabScrollView and viewPager.
		tabLayout = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		headerLayout = (RelativeLayout) findViewById(R.id.mRadioGroup_layout);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		leftArrow = (ImageView) findViewById(R.id.mColumnHorizontalScrollView_leftArrow);
		rightArrow = (ImageView) findViewById(R.id.mColumnHorizontalScrollView_rigthArrow);

		// 取得分类数据
		categories = initCategories();

		// 初始化分类标签
		buildTabs();

		// 初始化fragment
		initFragments();

		titleBar = findViewById(R.id.titleBar);
		shadowView = findViewById(R.id.titleShadowView);
		emptyView = findViewById(R.id.emptyView);

		// The receiver is registered on the application context, and onDestroy unregisters it on
		// that same context.
		IntentFilter nightModefilter = new IntentFilter();
		nightModefilter.addAction("night_mode_change");
		nightModeReceiver = new WeiboNightModeReceiver(this);
		getApplicationContext().registerReceiver(nightModeReceiver, nightModefilter);

		// 启动公告Service
		Intent noticeIntent = new Intent(this, NoticeService.class);
		startService(noticeIntent);

		// 启动服务器地址检查检查服务
		Intent mainfestIntent = new Intent(this, ServerIpCheckService.class);
		startService(mainfestIntent);

		// 检查更新
		UpdateChecker.checkForUpdateIfDue(this, handler);
	}

	@Override
	protected void onDestroy() {
		// The null check and the reset mean a second call does not unregister the same receiver
		// twice.
		if (nightModeReceiver != null) {
			getApplicationContext().unregisterReceiver(nightModeReceiver);
			nightModeReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.detail, menu);
		return true;
	}

	// 初始化分类
	private ArrayList initCategories() {
		// Builds the three categories in tab order. uid is the category code the fragment uses to
		// pick its request path and data key; label is the tab text.
		ArrayList pcategories = new ArrayList();
		UserRecord userRecord = new UserRecord();
		userRecord.uid = 1603;
		userRecord.label = "即将开奖";
		pcategories.add(userRecord);

		userRecord = new UserRecord();
		userRecord.uid = 1601;
		userRecord.label = "今日最热";
		pcategories.add(userRecord);

		userRecord = new UserRecord();
		userRecord.uid = 1602;
		userRecord.label = "本周最热";
		pcategories.add(userRecord);

		return pcategories;
	}

	// 生成分类标签
	final void buildTabs() {
		// 标签字体颜色
		boolean nightMode = "night_mode_on".equals(PrefStore.getNightMode(WeiboLotteryActivity.this));

		// Clearing first lets the night-mode receiver call this again without duplicating tabs;
		// the stored night mode value picks the background and text colors.
		tabLayout.removeAllViews();
		int count = categories.size();
		tabScrollView.setupTabs(this, screenWidth, tabLayout, leftArrow, rightArrow, headerLayout);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(tabWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.leftMargin = 5;
			param.rightMargin = 5;
			TextView localTextView = new TextView(this);
			// 设置文字样式
			localTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			// 设置按钮背景
			localTextView.setBackgroundResource(nightMode ? R.drawable.top_category_scroll_text_view_bg2
					: R.drawable.top_category_scroll_text_view_bg);
			localTextView.setGravity(Gravity.CENTER);
			localTextView.setPadding(5, 5, 5, 5);
			// Each tab's view id equals its index, which WeiboTabClickListener uses to look up the
			// category label.
			localTextView.setId(i);
			localTextView.setText(((UserRecord) categories.get(i)).label);
			// 设置文字颜色
			localTextView.setTextColor(getResources().getColorStateList(
					nightMode ? R.color.top_category_scroll_text_color_night : R.color.top_category_scroll_text_color_day2));

			if (currentPage == i) {
				localTextView.setSelected(true);
			}

			localTextView.setOnClickListener(new WeiboTabClickListener(this));
			tabLayout.addView(localTextView, i, param);
		}
	}

	// 初始化fragments
	private void initFragments() {
		// Each fragment gets its category label under "text" and its uid under "category". The
		// fragment reads "category" in onCreate, so the pages follow the same order as the tabs.
		int count = categories.size();
		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();
			data.putString("text", ((UserRecord) categories.get(i)).label);
			data.putInt("category", ((UserRecord) categories.get(i)).uid);
			WeiboLotteryFragment frag = new WeiboLotteryFragment();
			frag.setArguments(data);
			fragments.add(frag);
		}

		CategoryPagerAdapter mAdapter = new CategoryPagerAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapter);
		// pageChangeListener is set by a field initializer, which runs before onCreate, so it is
		// already assigned here.
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * ViewPager切换监听方法
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new WeiboLotteryPageListener(this);
}
