/*
 * Shows one lottery post: its text with clickable links, a swipeable strip of up to fifteen
 * pictures with a dot marking the current one, and a winners list. onCreate reads the post from
 * the intent extras, finds the views and calls bindView. bindView fills the text and pictures,
 * builds a new adapter and hands LoadFirstPageTask to the shared executor. fetchReposts returns a
 * page of reposts from the Weibo repost timeline and keeps their original status in retweetData
 * for the analysis screen. Touches go through a GestureDetector whose fling callback moves the
 * flipper and the dot highlight together, and a night-mode receiver refreshes the adapter until
 * onDestroy unregisters it.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.helper.SpanTouchMovementMethod;
import com.jalnotor.ui.lotterytools.BuyerToolsIntroActivity;
import com.jalnotor.ui.lotterytools.LotteryAnalysisActivity;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.weibo.error.LotteryData;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.image.ImageLoadCallback;
import widget.image.loader.ImageLoader;

/**
 * 抽奖展示
 */
public class LotteryShowActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnClickListener {

	Context context;
	// 数据
	LotteryPost lotteryData;// 抽奖数据
	/**
	 * Decides later in onCreate whether the join button gets its listener or is hidden.
	 */
	private boolean available = true;
	/**
	 * Filled from the retweeted_status of the first repost in each successful page; onClick passes
	 * it on, so it is a blank LotteryData until a page has loaded.
	 */
	final LotteryData retweetData = new LotteryData();
	List<LotteryData> repostList = new ArrayList<LotteryData>();
	/**
	 * Replaced on every bindView call; the night-mode receiver calls notifyDataSetChanged on it,
	 * which is why bindView runs before the receiver is registered.
	 */
	LotteryWinnersAdapter adapter;
	// 抽奖显示部分
	private GestureDetector gestureDetector;
	private View headerView;
	private View detailPanel;
	private ViewFlipper imageFlipper;
	private int currentIndex = 0;// 当前的Index
	/**
	 * Holds the fifteen dots in order, so dot i marks picture i and a post can show at most
	 * fifteen pictures.
	 */
	private List<View> dotViews = new ArrayList<View>();
	private LotteryShowActivityMineInfoReceiver mineInfoReceiver;
	// UI元素
	TextView titleView;
	TextView subtitleView;
	TextView countView;
	TextView contentView;
	private ListView commentList;
	QuickActionMenu quickActionMenu = new QuickActionMenu();
	LoginPromptPopup loginState = new LoginPromptPopup();
	PopupMenuHolder shareState = new PopupMenuHolder();
	
	/***********  微博数据调用返回handler *********/
    public Handler handler = new LotteryShowHandler(this);
	
	/**
	 * 获取有效的index
	 */
	private int wrapIndex(int input) {
		// Wraps one step past either end around the pictures: with three pictures, -1 becomes 2
		// and 3 becomes 0, while indexes already in range come back unchanged.
		int result = input;
		if (input < 0) {
			result = lotteryData.picIds.size() - 1;
		} else if (input >= lotteryData.picIds.size()) {
			result = 0;
		}
		return result;
	}
	
	/**
	 * 分页获取转发数据
	 */
	Object fetchReposts(boolean reflash) {
		// Stays empty when the request fails or throws, so callers get an empty list rather than
		// null.
		List<LotteryData> result = new ArrayList<LotteryData>();
		// The loading indicator is shown and then dismissed by posting runnables to handler, and
		// the finally block makes sure it is dismissed even when parsing throws.
		handler.post(new ShowLoadingRunnable(this));
		try {
			ParamList params = new ParamList();
			if(LoginUtils.isLoggedIn(context)) {
				params.putString("access_token", PrefStore.getWeiboToken(context).getToken());
			} else {
				params.putString("access_token", ApiClient.appKey);
			}
			params.putLong("id", lotteryData.statusId);
			// A refresh asks for three reposts. A later page instead sets max_id one below the
			// last held repost's id (last id 1000 gives 999), so that repost is not returned
			// again; with an empty repostList the get throws and an empty result is returned.
			if(reflash) {
				params.putInt("count", 3);
			} else {
				params.putLong("max_id", repostList.get(repostList.size()-1).id-1);
			}
			HttpResult ret = ApiClient.request("https://api.weibo.com/2/statuses/repost_timeline.json", params, HttpMethod.GET);
			if(ret.isSuccess()) {
				// The response text is read from the result's errorMessage field and parsed as
				// JSON.
				String response = ret.errorMessage;
				JsonWrapper wrapper = new JsonWrapper(response);
				List<JsonNode> reposts = wrapper.getList("reposts");
				for(int i=0; i<reposts.size(); i++) {
					JsonNode node = reposts.get(i);
					// Only the first entry is read to fill retweetData, because every repost in
					// the page points to the same original status.
					if(i==0) {
						JsonWrapper wrapper2 = new JsonWrapper(node);
						retweetData.parseJson(wrapper2.getNode("retweeted_status"));
					}
					LotteryData post = new LotteryData();
					post.parseJson(node);
					result.add(post);
				}
			}
		} catch (Exception e) {
			LogUtils.logErrorDefaultTag(e.getMessage());
		} finally {
			handler.post(new DismissLoadingRunnable(this));
		}
		return result;
	}
	
	/**
	 * 绑定抽奖内容显示
	 */
	private void bindView() {
		// 微博内容
		if(lotteryData.content != null && lotteryData.content.indexOf("http://") >= 0) {
			SpannableString content = CommonUtils.buildLinkSpannable(lotteryData.content, context);
			contentView.setText(content);
			SpanTouchMovementMethod touchMovement =  new SpanTouchMovementMethod();
			contentView.setMovementMethod(touchMovement);
			contentView.setFocusable(false);
		} else {
			contentView.setText(lotteryData.content);
		}
		// 显示图片
		LayoutInflater inflater = LayoutInflater.from(context);
		if(lotteryData.picIds!=null && !lotteryData.picIds.isEmpty()) {
			detailPanel.setVisibility(View.VISIBLE);
			String flowMode = PrefStore.getFlowMode(context);
			// With flow mode "3", the flipper and every dot are hidden and no image is loaded, but
			// pages are still added to the flipper.
			if("3".equals(flowMode)) {
				imageFlipper.setVisibility(View.GONE);
			} else {
				imageFlipper.setVisibility(View.VISIBLE);
			}
			// Old pages are removed so that a repeated bindView from onActivityResult does not
			// append duplicate pictures.
			imageFlipper.removeAllViews();
			for(int i=0; i<lotteryData.picIds.size(); i++) {
		        View layout = inflater.inflate(R.layout.lottery_detail_image, null);
		        layout.setTag(lotteryData.picIds.get(i));
	            ImageView imageView = (ImageView) layout.findViewById(R.id.imageview);
	            imageFlipper.addView(layout);
	            if("3".equals(flowMode)) {
	            	dotViews.get(i).setVisibility(View.GONE);
	            } else {
	                // The image URL is the picture id appended to a host chosen by
	                // randomBmiddleHost.
	                String addr = CommonUtils.randomBmiddleHost() + lotteryData.picIds.get(i);
	                dotViews.get(i).setVisibility(View.VISIBLE);
	                ImageLoader.getInstance().displayImage(imageView, addr, new ImageLoadCallback(handler, imageView, addr, ImageLoader.getInstance()));
	            }
	        }
			// 如果只有一张图像取消点
			if(lotteryData.picIds.size()<=1) {
				dotViews.get(0).setVisibility(View.GONE);
			}
	        // Stepping forward and back leaves the flipper on its first page: three pages go from
	        // 0 to 1 and back to 0, and one page stays on 0.
	        imageFlipper.showNext();
	        imageFlipper.showPrevious();
		} else {
			detailPanel.setVisibility(View.GONE);
		}
		// These views are looked up only here, so onCreate must call bindView before it sets the
		// subtitle's listener.
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		
		// 抽奖部分
		adapter = new LotteryWinnersAdapter(this, (byte) 0);
		commentList.setAdapter(adapter);
		Button loadWinners = (Button)findViewById(R.id.load_winners);
		loadWinners.setOnClickListener(new LoadWinnersClickListener(this));
		// 开始获取数据
		CommonUtils.executor.execute(new LoadFirstPageTask(this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children get the event first, but the detector's result is returned, so swipes over the
		// list or buttons still reach onFling.
		super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 22 rebinds the whole screen: the text, the pictures, a new adapter and a
		// fresh first-page load.
		case 22: {
			bindView();
			break;
		}
		}
	}
	
	/**
	 * The participant count opens the participant analysis of the lottery's Weibo status; until
	 * the buyer tools are enabled, their intro opens instead.
	 */
	@Override
	public void onClick(View view) {
		// Only the exact value "on" opens the analysis screen.
		boolean toolsOn = "on".equals(DatabaseStore.INSTANCE.getUserConfig("usrconf_use_buyer_tools", context));
		Intent intent = new Intent(context, toolsOn ? LotteryAnalysisActivity.class : BuyerToolsIntroActivity.class);
		intent.putExtra("WeiboStatus", retweetData);
		startActivity(intent);
	}

	/**
	 * 初始化抽奖显示环境
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// 获取抽奖数据
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		lotteryData = (LotteryPost) bundle.get("lotteryData");
		String lotteryAvaliable = bundle.getString("lotteryAvaliable");
		// Only the exact string "false" disables joining; a missing extra or any other value
		// leaves the lottery available.
		if(lotteryAvaliable!=null && "false".equals(lotteryAvaliable)) {
			available = false;
		} else {
			available = true;
		}
		
		// 初始化界面
		setContentView(R.layout.lottery_show_activity);
		headerView = findViewById(R.id.poster_panel);
		dotViews.add(findViewById(R.id.dot1));// 对应图片序号
		dotViews.add(findViewById(R.id.dot2));
		dotViews.add(findViewById(R.id.dot3));
		dotViews.add(findViewById(R.id.dot4));
		dotViews.add(findViewById(R.id.dot5));
		dotViews.add(findViewById(R.id.dot6));
		dotViews.add(findViewById(R.id.dot7));
		dotViews.add(findViewById(R.id.dot8));
		dotViews.add(findViewById(R.id.dot9));
		dotViews.add(findViewById(R.id.dot10));
		dotViews.add(findViewById(R.id.dot11));
		dotViews.add(findViewById(R.id.dot12));
		dotViews.add(findViewById(R.id.dot13));
		dotViews.add(findViewById(R.id.dot14));
		dotViews.add(findViewById(R.id.dot15));
		gestureDetector = new GestureDetector(this);
		detailPanel = findViewById(R.id.detail_panel);
		imageFlipper = (ViewFlipper) findViewById(R.id.flipper);
		
		// 退出
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new FinishClickListener(this));
		
		// 用户名
		TextView username = (TextView) findViewById(R.id.username);
		username.setText(lotteryData.userName);

		// 分享按钮
		ImageView share = (ImageView) findViewById(R.id.share_button);
		share.setOnClickListener(new SharePopupClickListener(this));
		
		// 控件
		commentList = (ListView)findViewById(R.id.comment_list);
		countView = (TextView) findViewById(R.id.count);
		contentView = (TextView) findViewById(R.id.poster_weibo);
		// This must run after commentList and contentView are found, because bindView writes to
		// them.
		bindView();
		subtitleView.setOnClickListener(this);
		
		// 构建分享弹出菜单
		loginState.context = context;
		loginState.anchorView = findViewById(R.id.footer_panel);
		shareState.context = context;
		shareState.anchor = loginState.anchorView;
		// 加入抽奖
		Button joinButton = (Button)findViewById(R.id.lottery_button);
		if(available) {
			joinButton.setOnClickListener(new LotteryJoinClickListener(this));
		} else {
			joinButton.setVisibility(View.GONE);
		}
		// 构建快捷菜单
		quickActionMenu.context = context;
		quickActionMenu.anchorView = findViewById(R.id.bottom_more);
		// 主题模式
		IntentFilter filter = new IntentFilter();
		filter.addAction("night_mode_change");
		mineInfoReceiver = new LotteryShowActivityMineInfoReceiver(this);
		// The receiver is registered on the application context, so onDestroy must unregister it
		// from that same context.
		this.getApplicationContext().registerReceiver(mineInfoReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		if(mineInfoReceiver != null) {
			this.getApplicationContext().unregisterReceiver(mineInfoReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX,
			float velocityY) {
		try {
			// A drag of more than 50 pixels to the left (start x 300, end x 200 gives 100) shows
			// the next picture; more than 50 to the right shows the previous one; shorter flings
			// go unhandled.
			if (start.getX() - end.getX() > 50.0F) {
				imageFlipper.setInAnimation(
						AnimationUtils.loadAnimation(this, R.anim.enter_rtl));
				imageFlipper.setOutAnimation(
						AnimationUtils.loadAnimation(this, R.anim.leave_rtl));
				imageFlipper.showNext();
				
				// 设置原点颜色
				dotViews.get(currentIndex).setBackgroundResource(R.drawable.dot_gray);
				currentIndex = wrapIndex(currentIndex+1);
				dotViews.get(currentIndex).setBackgroundResource(R.drawable.dot_red);
				
				return true;
			} else if (start.getX() - end.getX() < -50.0F) {
				imageFlipper.setInAnimation(
						AnimationUtils.loadAnimation(this, R.anim.enter_ltr));
				imageFlipper.setOutAnimation(
						AnimationUtils.loadAnimation(this, R.anim.leave_ltr));
				imageFlipper.showPrevious();
				// 设置原点颜色
				dotViews.get(currentIndex).setBackgroundResource(R.drawable.dot_gray);
				currentIndex = wrapIndex(currentIndex-1);
				dotViews.get(currentIndex).setBackgroundResource(R.drawable.dot_red);
				return true;
			}
		} catch (Exception e) {
		}

		// Exceptions thrown while flipping are swallowed, and the fling is reported as unhandled.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the activity receives directly are fed to the same detector.
		return this.gestureDetector.onTouchEvent(event);
	}
}
