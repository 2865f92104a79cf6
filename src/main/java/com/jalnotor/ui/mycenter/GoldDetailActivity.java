/*
 * Hosts a two-tab pager for gold coin details, with a horizontally scrolling tab strip beside the
 * ViewPager. onCreate builds two fixed UserRecord tabs. refreshTabs then creates one TextView per
 * tab and setupViewPager creates the fragments, so both rely on tabs being filled first. Tab
 * clicks and page changes go to GoldDetailTabListener and GoldDetailPageListener, which are given
 * this activity. selectTab scrolls the strip to centre a tab and marks it selected. A night-mode
 * broadcast receiver is registered on the application context in onCreate and unregistered in
 * onDestroy.
 */
package com.jalnotor.ui.mycenter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.model.UserRecord;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.view.CategoryPagerAdapter;
import com.jalnotor.ui.view.ColumnHorizontalScrollView;
import com.jalnotor.ui.vote.VoteDeletePopup;
import com.jalnotor.ui.vote.VotePopupHolder;

import java.util.ArrayList;

/**
 * 金币详情
 */
public class GoldDetailActivity  extends FragmentActivity{
	/**
	 * Registered on the application context, not on the activity, so it has to be unregistered in
	 * onDestroy or it would outlive this activity.
	 */
	private NightModeReceiver nightModeReceiver;
	public ImageView leftArrow;
	public ImageView rightArrow;
	ViewPager viewPager;
    private ArrayList fragments = new ArrayList();
    private View bottomBarView;
    ArrayList tabs = new ArrayList();
    ColumnHorizontalScrollView tabScrollView;
    LinearLayout tabContainer; // 存放Tab nav
    RelativeLayout rootLayout;
    private View topBarView;
    /**
     * Position of the current tab. refreshTabs marks the TextView at this position as selected, so
     * set it before rebuilding the strip.
     */
    int selectedIndex = 0;
    int screenWidth = 0;;
	/**
	 * Width of each tab view in pixels, set in onCreate to half the screen width minus 10dp.
	 */
	private int itemWidth = 0;
	// 获取投票弹窗
	protected VotePopupHolder voteHelper = new VotePopupHolder();
	protected VoteDeletePopup voteViewHelper = new VoteDeletePopup();
	protected LoginPromptPopup loginHelper = new LoginPromptPopup();
	
	static void refreshToolbar(){
	}

	/**
	 * 选中Tab并滚动到该位置
	 */
	final void selectTab(int index){
		selectedIndex = index;
		tabs.get(selectedIndex);
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View child = tabContainer.getChildAt(index);
			int childWidth = child.getMeasuredWidth();
			// Scroll offset that centres the tab: its left edge plus half its width, minus half
			// the screen width. Example: with a 1080px screen and a tab at left 540 with width
			// 520, the offset is 540 + 260 - 540 = 260.
			int scrollX = child.getLeft() + childWidth / 2 - screenWidth / 2;
			tabScrollView.smoothScrollTo(scrollX, 0);
		}
		// Selection is set on every child, so only the tab at index is highlighted and all the
		// others are cleared.
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			tabContainer.getChildAt(i).setSelected(i == index);
		}
	}
	
	/**
	 * 刷新布局
	 */
	final void refreshTabs(){
		 
		// Night mode counts as on only when the stored preference equals "night_mode_on". This
		// choice selects the day or night background and text colour selectors.
		boolean isNightMode = "night_mode_on".equals(PrefStore.getNightMode(this));
    	// 清空原有tab列表
        tabContainer.removeAllViews();
        // 添加新的tab列表
        int tabCount = tabs.size();
       
        // 左右箭头列表滚动
        tabScrollView.setupTabs(this,screenWidth,tabContainer,leftArrow,rightArrow,rootLayout);
		// Tab初始化
        for (int i = 0; i < tabCount; i++) {
            // Each tab gets the fixed itemWidth and 5px side margins, so two tabs span roughly the
            // screen width.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(itemWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
                localLayoutParams.leftMargin = 5;
                localLayoutParams.rightMargin = 5;
            UserRecord navItem = (UserRecord)tabs.get(i);
            TextView localTextView = new TextView(this);
            localTextView.setTextAppearance(this, R.style.TopNavText);
            localTextView.setBackgroundResource(isNightMode?R.drawable.bg_tab_edit_nav_night:R.drawable.bg_tab_edit_nav_day);
            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(5, 5, 5, 5);
            // The view id is set to the tab position i, and the view is inserted at child position
            // i, so id and child index match.
            localTextView.setId(i);
            localTextView.setText(navItem.label);
            localTextView.setTextColor(getResources().getColorStateList(isNightMode?R.color.nav_item_night_selector:R.color.nav_item_day_selector));
            if (selectedIndex == i) {
                localTextView.setSelected(true);
            }
            localTextView.setOnClickListener(new GoldDetailTabListener(this));
            
            tabContainer.addView(localTextView, i, localLayoutParams);
        }
	}

	/**
	 * Creates fragments by position: index 0 gets a WinRecordFragment, index 1 a
	 * GoldRewardFragment, and any further tab gets no fragment. Each fragment receives its tab
	 * label as "text" and its uid as "voteViewType".
	 */
	private void setupViewPager(){
		// 添加Fragment到ViewPager
		int index = 0;
		int tabCount = tabs.size();
		for(;index<tabCount;index++){
			Bundle bd = new Bundle();
			bd.putString("text", ((UserRecord)tabs.get(index)).label);
			bd.putInt("voteViewType", ((UserRecord)tabs.get(index)).uid);
			if(index==0){
				WinRecordFragment winTab = new WinRecordFragment();
				winTab.setArguments(bd);
				fragments.add(winTab);
			}
			else if(index==1){
				GoldRewardFragment mallTab = new GoldRewardFragment();
				mallTab.setArguments(bd);
				fragments.add(mallTab);
			}
		}
		
		// 填充ViewPager的数据适配器
        CategoryPagerAdapter mAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter uses the fragments list in tab order, so page positions line up with tab
        // positions.
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
	}

	
	public OnPageChangeListener pageChangeListener = new GoldDetailPageListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_detail);

        screenWidth = CommonUtils.getScreenWidth(this);
        // Example: on a 1080px screen where 10dp is 30px, each tab is 540 - 30 = 510px wide.
        itemWidth = (screenWidth / 2) - CommonUtils.dipToPx(this,10);// 一个Item宽度为屏幕的1/2
		tabScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		// 准备登录检查对象
		loginHelper.context = this;
		// The login and vote popups are anchored to the tab strip and have their context and
		// anchor set here, before any of them is used.
		loginHelper.anchorView = tabScrollView;
		// 投票助手
		voteViewHelper.context = this;
		voteViewHelper.anchor = tabScrollView;
		voteHelper.context = this;
		voteHelper.anchorView = tabScrollView;
		// 关闭按钮
		findViewById(R.id.btn_tab_more_frame).setOnClickListener(new GoldDetailCloseListener(this));
	
		tabContainer = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_column);
		// ViewPager
		viewPager = (ViewPager)findViewById(R.id.viewpager);
        // 左右箭头
        leftArrow = (ImageView) findViewById(R.id.shade_left);
        rightArrow = (ImageView) findViewById(R.id.shade_right);
        // 填充Tab
        ArrayList userTabs = new ArrayList();
        UserRecord rep0 = new UserRecord();
        // The tabs are fixed. These uid values become each fragment's voteViewType argument, and
        // the labels become the tab text.
        rep0.uid = 43707;
        rep0.label = "我的金币";
        userTabs.add(rep0);
        UserRecord rep1 = new UserRecord();
        rep1.uid = 43708;
        rep1.label = "学徒奖励";
        userTabs.add(rep1);
		// tabs has to be assigned before refreshTabs and setupViewPager, which both iterate over
		// it.
		tabs = userTabs;
		refreshTabs();
		// 填充ViewPager的数据适配器
		setupViewPager();
		
		// 导航栏引用
		topBarView = findViewById(R.id.column_header);
		bottomBarView = findViewById(R.id.tab_nav);
		// 夜间模式切换监听
		IntentFilter filter = new IntentFilter();
		filter.addAction("night_mode_change");
		// The receiver is given this activity and is registered below for the "night_mode_change"
		// action.
		nightModeReceiver = new NightModeReceiver(this, (byte) 0);
		this.getApplicationContext().registerReceiver(nightModeReceiver, filter);
		
		// 初始化金币状态
		GoldTaskManager.getInstance().setContext(this);
		// The shared GoldTaskManager is pointed at this activity before syncPrenticeGold is
		// called.
		GoldTaskManager.getInstance().syncPrenticeGold();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gold, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Unregisters through the same application context used for registration. Clearing the
		// field stops a later call from unregistering a second time.
		if (nightModeReceiver != null) {
			this.getApplicationContext().unregisterReceiver(nightModeReceiver);
			nightModeReceiver = null;
		}
		super.onDestroy();
	}
}
