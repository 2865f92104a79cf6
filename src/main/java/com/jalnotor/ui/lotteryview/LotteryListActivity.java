package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.service.ServerIpCheckService;
import com.jalnotor.service.notice.NoticeManager;
import com.jalnotor.service.notice.NoticeService;
import com.jalnotor.service.notice.NoticeStore;
import com.jalnotor.service.notice.UnreadListener;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.view.BadgeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownActivity;
import widget.pulldown.PullDownView;

/**
 * 开奖中列表
 */
public class LotteryListActivity extends PullDownActivity 
implements View.OnClickListener, UnreadListener, LotteryCallback {
	/***************** 上下文参数  ************/
	protected Context context;
	/**
	 * The update runs on this handler's thread, not the caller's; onUnreadChanged relies on it for
	 * badge updates.
	 */
	private Handler handler = new LotteryListHandler(this);
	/***************** 列表 ******************/
	protected LotteryListAdapter adapter;
	/**
	 * The adapter is built on this same list object, so it must only be changed in place
	 * (clear/add), never reassigned, or the adapter stops seeing changes.
	 */
	protected List<LotteryPost> items = new ArrayList<LotteryPost>();
	// 主题模式
	private LotteryListActivityMineInfoReceiver mineInfoReceiver;
	
	/**
	 * 获取PullDownView
	 */
	@Override
	public final PullDownView getPullDownView() {
		return (PullDownView) findViewById(R.id.reflashPullDownView);
	}
	
	/**
	 * 刷新列表
	 */
	@Override
	protected final void updateList(Message msg) {
		// A null or empty result keeps the previous items, so a failed refresh leaves the old list
		// on screen instead of blanking it.
		if(msg.obj != null) {
			@SuppressWarnings("unchecked")
			List<LotteryPost> result = (List<LotteryPost>) msg.obj;
			if(result!=null && !result.isEmpty()) {
				items.clear();
				for(LotteryPost post : result) {
					items.add(post);
				}
			}
		}
		// The empty icon and the pull-down list are shown in turn; exactly one of them is visible.
		if(items.isEmpty()) {
			emptyImage.setVisibility(View.VISIBLE);
			this.getPullDownView().setVisibility(View.GONE);
		} else {
			this.getPullDownView().setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
		}
		if(items.isEmpty()) {
			if(loadMoreFooter!=null && loadMoreFooter.footerView!=null) loadMoreFooter.footerView.setVisibility(View.GONE);
		} else {
			if(loadMoreFooter!=null && loadMoreFooter.footerView!=null) loadMoreFooter.footerView.setVisibility(View.VISIBLE);
		}
		// The footer is released on every refresh, including one with no new data.
		if(loadMoreFooter!=null) loadMoreFooter.refreshComplete();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 获得第一页的缓存数据
	 */
	@Override
    protected final Object createCacheData() {
	    Object result;
		// The copy keeps the cached list separate from the list the adapter shows.
		if(items!=null && !items.isEmpty()) {
			ArrayList<LotteryPost> statusList = new ArrayList<LotteryPost>();
			statusList.addAll(items);
			result = statusList;
		} else {
			// With nothing loaded yet, this falls back to a full first-page request, so it may
			// block on the network.
			result = fetchFirstPage();
		}
	    return result;
    }
	    
	/**
	 * 追加列表
	 */
	@Override
	protected final void appendList(Message msg) {
		if(msg.obj != null) {
			@SuppressWarnings("unchecked")
			List<LotteryPost> result = (List<LotteryPost>) msg.obj;
			if(result!=null && !result.isEmpty()) {
				// A page of 20 or more means more may follow. For example, 20 rows keep the "more"
				// footer and 7 rows hide it.
				if(result.size()>=20) {
					if(loadMoreFooter!=null && loadMoreFooter.footerView!=null) loadMoreFooter.footerView.setVisibility(View.VISIBLE);
				} else {
					if(loadMoreFooter!=null && loadMoreFooter.footerView!=null) loadMoreFooter.footerView.setVisibility(View.GONE);
				}
			} else {
				if(loadMoreFooter!=null && loadMoreFooter.footerView!=null) loadMoreFooter.footerView.setVisibility(View.GONE);
			}
			if(loadMoreFooter!=null) {
				loadMoreFooter.refreshComplete();
			}
			if(result!=null && !result.isEmpty()) {
				for(LotteryPost post : result) {
					items.add(post);
				}
				adapter.notifyDataSetChanged();
			} else {
				// An empty page adds nothing to the list and only shows a message.
				ToastHelper.showMessage(context, 39029);
			}
		}
	}
	
	/**
	 * 获取最新数据
	 */
	@Override
	protected final Object fetchFirstPage() {
		List<LotteryPost> result = new ArrayList<LotteryPost>();
		
		// Hiding first ensures only one waiting dialog is ever shown. The finally block hides it
		// even when the request throws.
		UIHelper.hideWaiting(context);
		UIHelper.showWaiting(context, "正在加载...");
		
		ParamList params = ApiClient.buildCommonParams();
		// This category-to-parameter mapping must stay identical in fetchNextPage. Categories
		// outside it send only the common parameters.
		if(category==1601) {// 最热
			params.putString("top_type", "1");
		} else if(category==1602) {// 本周最热
			params.putString("top_type", "2");
		} else if(category>=1901 && category<=1906) {
			params.putInt("category", category);
		}
		try {
			HttpResult ret = ApiClient.requestStream(getRequestPath(), params, HttpMethod.POST);
			if(ret.isSuccess()) {
				parseResponse(ret.errorMessage, result);
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		} finally {
			UIHelper.hideWaiting(context);
		}
		// Never null. On any failure it is an empty list.
		return result;
	}
	
	/**
	 * 获取下一页的数据
	 */
	@Override
    protected final Object fetchNextPage() {
		// The cursor is the lotteryId of the last loaded item, or 0 when nothing is loaded yet.
		long max_id = 0;
		if(items!=null && !items.isEmpty()) {
			max_id = items.get(items.size()-1).lotteryId;
		}
		List<LotteryPost> result = new ArrayList<LotteryPost>();
		ParamList params = ApiClient.buildCommonParams();
		params.putLong("cursor", max_id);
		if(category==1601) {// 最热
			params.putString("top_type", "1");
		} else if(category==1602) {// 本周最热
			params.putString("top_type", "2");
		} else if(category>=1901 && category<=1906) {
			params.putInt("category", category);
		}
		try {
			HttpResult ret = ApiClient.requestStream(getRequestPath(), params, HttpMethod.POST);
			if(ret.isSuccess()) {
				parseResponse(ret.errorMessage, result);
			} else {
				ToastHelper.showMessage(context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(context, 39028);
		}
		return result;
	}
	
	/**
	 * 解析JSON格式响应数据
	 */
	private void parseResponse(String jsonResponse, List<LotteryPost> result) {
		try {
			JsonWrapper jsonWrapper = new JsonWrapper(jsonResponse);
			// The field name must match the path chosen in getRequestPath. Categories 1901–1906
			// and unknown ones use the default field.
			String field = "lottory_data";
			switch (category) {
			case 1605: {
				field = "lottory_data";
				break;
			}
			case 1603: {
				field = "present_data";
				break;
			}
			case 1604: {
				field = "recommend_data";
				break;
			}
			case 1601: {
				field = "top_data";
				break;
			}
			case 1602: {
				field = "top_data";
				break;
			}
			}
			JsonNode dataNode = jsonWrapper.getNode(field);
			if(dataNode != null) {
				Iterator<JsonNode> data = dataNode.getElements();
				if(data != null) {
					while (data.hasNext()) {
						LotteryPost item = new LotteryPost();
						item.parse(data.next());
						result.add(item);
					}
				}
			}
		} catch(Exception e) {
			// Items parsed before an exception stay in result, so a partial page can be returned.
			LogUtils.logError("GuideNavHotActivity", "parseJson", e);
		}
	}
	
	/**
	 * 获取对应类型的开奖列表URL
	 */
	private String getRequestPath() {
		// The default path also serves categories 1901–1906, which are narrowed by the "category"
		// parameter.
		String url = "/lottory/public_timeline.json";
		switch (category) {
		case 1605: {
			url = "/lottory/public_timeline.json";
			break;
		}
		case 1603: {
			url = "/lottory/present/public_list.json";
			break;
		}
		case 1604: {
			url = "/lottory/recommend/public_list.json";
			break;
		}
		case 1601: {
			url = "/lottory/top/public_list.json";
			break;
		}
		case 1602: {
			url = "/lottory/top/public_list.json";
			break;
		}
		}
		return url;
	}

	/******************* 首页Tab元素  *************************/
	View topLeftView;
	View topRightView;
	ImageView backImage;
	ImageView searchButton;
	ImageView emptyImage;
	BadgeView badgeView;
	/*********************** 快捷菜单  **********************/
	QuickActionMenu quickActionMenu = new QuickActionMenu();
	protected LoginPromptPopup loginState = new LoginPromptPopup();
	
	/******************* 重写父类方法  *************************/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("guidelist,onclick:" + position);
		// position indexes items directly. The post travels under "lotteryData", the key
		// LotteryShowActivity reads.
		LotteryPost post = items.get(position);
		Intent i = new Intent(this, LotteryShowActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("lotteryData", post);
		i.putExtras(bundle);
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		// Only Integer tags, taken as positions in items, open a post; other views are ignored.
		if(v.getTag() instanceof Integer) {
			LotteryPost post = items.get((Integer)v.getTag());
			Intent i = new Intent(this, LotteryShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lotteryData", post);
			i.putExtras(bundle);
			startActivity(i);
		}
	}
	
	@Override
	public final void onUnreadChanged(int count) {
		handler.post(new BadgeUpdateTask(this, count));
	}
	
	// 分类
	int category;
	/**
	 * 初始化其他界面元素
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.lottery_list);
		// The intent must carry extras. A missing category reads as 0, which gives an empty title
		// and the default list.
		category = getIntent().getExtras().getInt("category");
		String label = "";
		switch (category) {
		case 1601: {
			label = "今日最热";
			break;
		}
		case 1602: {
			label = "本周最热";
			break;
		}
		case 1603: {
			label = "即将开奖";
			break;
		}
		case 1604: {
			label = "推荐";
			break;
		}
		case 1605: {
			label = "普通抽奖";
			break;
		}
		case 1901: {
			label = "服装配饰";
			break;
		}
		case 1902: {
			label = "家用";
			break;
		}
		case 1903: {
			label = "数码手机";
			break;
		}
		case 1904: {
			label = "美食小吃";
			break;
		}
		case 1905: {
			label = "美妆个护";
			break;
		}
		case 1906: {
			label = "门票优惠券";
			break;
		}
		}
		((TextView)findViewById(R.id.titleview)).setText(label);
		// Right after setContentView, so any view lookup before it would return null.
		topLeftView = findViewById(R.id.content);
		topRightView = findViewById(R.id.mainlist_titlebar_bg);
		backImage = (ImageView)findViewById(R.id.back_button);
		
		quickActionMenu.context = context;
		quickActionMenu.anchorView = getPullDownView();
		loginState.context = context;
		loginState.anchorView = getPullDownView();
		
		searchButton = (ImageView)findViewById(R.id.back_button);
		searchButton.setOnClickListener(new ListBackClickListener(this));
		
		this.startService(new Intent(this, NoticeService.class));//启动消息的服务
		this.startService(new Intent(this, ServerIpCheckService.class));
		// 消息数量提示
		badgeView = new BadgeView(this, searchButton);
		badgeView.setDefaultPosition();
		badgeView.setDefaultBackground();
		badgeView.setTextSize(14f);
        // The badge is shown only for a logged-in user with a positive unread count.
        if(LoginUtils.isLoggedIn(context)) {
    		int unreadCount = NoticeStore.getUnreadCount(context, "notice_unread");
    		if(unreadCount>0 && LoginUtils.isLoggedIn(context)) {
    			badgeView.setText(String.valueOf(unreadCount));
    			badgeView.show();
    		}
        }
		NoticeManager.getInstance().addListener(this);
		
		emptyImage = (ImageView)findViewById(R.id.empty_icon);
		emptyImage.setOnClickListener(new ListPullDownClickListener(this, this));
		// The adapter shares items with this activity; see the field note.
		adapter = new LotteryListAdapter(this, category, items);
		super.initListView(this, adapter);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("night_mode_change");
		mineInfoReceiver = new LotteryListActivityMineInfoReceiver(this);
		// It is registered on the application context, so onDestroy must unregister on that same
		// context.
		this.getApplicationContext().registerReceiver(mineInfoReceiver, filter);
	}

	@Override
    public void onDestroy() {
	    // Closes any waiting dialog that a load still in progress left open.
	    UIHelper.hideWaiting(context);
	    if(mineInfoReceiver != null) {
	    	this.getApplicationContext().unregisterReceiver(mineInfoReceiver);
	    }
	    super.onDestroy();
    }

	/**
	 * 处理消息
	 */
	@Override
	protected final void handleMessage(Message msg) {
		// Every message is treated as a full list refresh.
		updateList(msg);
	}

	@Override
	public final void onCancel() {
		loginState.show();
	}

	/**
	 * 构建快捷菜单
	 */
	@Override
	public final void onComplete(Object p1, Object p2) {
		// p1 must be a LotteryPost, or the cast throws.
		LotteryPost lottery = (LotteryPost) p1;
		quickActionMenu.bind(lottery);
	}
	
}
