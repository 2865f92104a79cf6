/*
 * Displays a shop of items priced in gold, with the user's coin balance and a header that floats
 * as the page scrolls. The item list is loaded by GoldShopLoader on the shared executor.
 * showExchangeDialog asks for confirmation through a GoldShopItemClickListener bound to the item.
 * exchangeItem starts GoldShopExchangeTask only when no exchange is in progress, and
 * finishExchange clears that flag again. onScroll is driven by the LotteryScrollView, which is
 * given this activity as its listener in onCreate.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.LotteryScrollView;
import com.jalnotor.ui.helper.ScrollListener;
import com.jalnotor.ui.lotteryview.TaskBanner;
import com.jalnotor.ui.lotteryview.dialog.ConfirmDialogBuilder;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.util.ArrayList;
import java.util.List;

public class GoldShopActivity extends Activity implements ScrollListener{
	Dialog dialog;
	Context context;
	GoldShopAdapter listAdapter = null;
	List items = new ArrayList();
	Handler handler = new GoldShopHandler(this);
	LotteryScrollView scrollView;
	TaskBanner lotteryView;
	View headerView;
	View floatingView;
	TextView coinsText;
	ListView prizeList;
	View emptyView;
	/**
	 * Set by exchangeItem and cleared only by finishExchange. Until finishExchange runs, every
	 * further exchange request is ignored.
	 */
	boolean exchanging = false;
	protected LoginPromptPopup loginHelper = new LoginPromptPopup();

	// 兑换确认弹窗
	void showExchangeDialog(GoldShopItem item){
		GoldShopItemClickListener listener = new GoldShopItemClickListener(this, item);
		// The prompt embeds the item's goldValue as the number of coins to be spent.
		String message = "你确定要花" + item.goldValue
				+ "金币来兑换此商品吗？";
		dialog = new ConfirmDialogBuilder(this, message, listener).create();
		dialog.show();
	}

	// 兑换进行中时忽略重复请求
	void exchangeItem(GoldShopItem item){
		if(!exchanging){
			exchanging = true;
			CommonUtils.executor.execute(new GoldShopExchangeTask(this, item));
		}
	}

	void finishExchange(){
		exchanging = false;
	}

	@Override
	public final void onScroll(int y){
		// The floating header never rises above the header's own top position. Example: with the
		// header top at 300, y = 120 keeps it at 300, while y = 450 moves it to 450.
		int top = Math.max(y, headerView.getTop());
		// 浮动置顶
		floatingView.layout(0, top, floatingView.getWidth(), top+floatingView.getHeight());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_shop);
		context = this;
		// 关闭按钮
		findViewById(R.id.btn_shop_close).setOnClickListener(new GoldShopCloseListener(this));

		scrollView = (LotteryScrollView)findViewById(R.id.lottery_scrollview);
		loginHelper.context = context;
		loginHelper.anchorView = scrollView;
		headerView = findViewById(R.id.header);
		floatingView = findViewById(R.id.header_top);
		// 初始化摇奖banner
		lotteryView = new TaskBanner(this, R.id.header_top, true);
		lotteryView.callback = loginHelper;
		
		coinsText = (TextView)findViewById(R.id.text_coins);
		prizeList = (ListView)findViewById(R.id.prize_list);
		prizeList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		emptyView = findViewById(R.id.empty_list);
		listAdapter = new GoldShopAdapter(this);
		prizeList.setAdapter(listAdapter);
		
		View coinsRoot = findViewById(R.id.coins_root);
		// 根据登录结果显示金币
		if(LoginUtils.isLoggedIn(context)){
			coinsRoot.setVisibility(View.VISIBLE);
			// 金币详情
			coinsRoot.setOnClickListener(new GoldShopDetailListener(this));
			// 用于兑换奖励
			coinsText.setText(new StringBuilder(String.valueOf(GoldTaskManager.getInstance().getGoldValue(context))).toString());
			
		}
		else{
			// 未登录隐藏
			coinsRoot.setVisibility(View.GONE);
		}
		
		// 监听滚动
		scrollView.setScrollListener(this);
		// Scrolls back to the top after the listener is attached.
		scrollView.smoothScrollTo(0, 0);
		
		// 添加布局监听
		View rootView = (View) findViewById(R.id.scroller);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GoldShopLayoutListener(this));
        
        // 抓取奖品列表
        CommonUtils.executor.execute(new GoldShopLoader(this));
	}
}
