/*
 * Builds and drives the quick-entry panel for a lottery post. bind stores the post, registers a
 * night_mode_change receiver and fills the @-candidate names from the static cachedFriends or a
 * background ShowFriendListTask; showActionPanel then inflates a bottom popup whose repost, follow
 * and @-friend sections appear only when the post's quickConfig asks for them. Network helpers
 * call the lottery API or the Weibo friendship API and report most failures through runnables
 * posted to the menu's handler. The post's quickConfig is the shared state: label, friendNames and
 * selectedNames are written here and read back by the panel.
 */
package com.jalnotor.ui.lotteryview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.codehaus.jackson.map.JsonNode;

import widget.image.ImageUrlUtil;

public final class QuickActionMenu {

	/**
	 * 分享文字列表
	 */
	static final String[] SHARE_MESSAGE_ITEMS = {
		"[噢耶][噢耶]", "中个呗[爱你]","原谅我", "求幸运 么么哒", "也许幸运属于我", "好喜欢", "这里啊", "欠抽", "组成分母"
		, "[爱你]", "刷刷刷", "我的我的，别跟我抢~[喵喵]",
		"奖品快点砸过来吧～[花心]", "好喜欢~ 球人品！","看我看我看我",
		"完全是我的菜！", "求体验", "亲的活动这么[给力]岂能不参加[江南style]，支持好活动，祝贵博粉丝多多[围观]，祝小编天天开心[心][跳舞花]",
		"好运滚滚来！", "支持活动，期待幸运[太阳]只是因为在人群中多看了你一眼[爱你]",
		"超酷炫 I like", "好运好运！", "值得期待！！走过路过不可错过", "果断转发，支持一下。希望能中奖哦，支持支持！",
		"[害羞]卖萌求中", "快到碗里来～", "碰个运气[好爱哦][笑哈哈]","耶耶耶", "不甘心永远是分母！[泪]", "继续转发拼人品~",
		"请中奖！", "让我人品爆发一次[爱你]", "支持，希望能抽中！"
	};

	/**
	 * 日期格式化
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

	/**
	 * 弹出窗口
	 */
	public PopupWindow popupWindow;

	/**
	 * 锚视图
	 */
	public View anchorView;

	/**
	 * Set by showAtSourceDialog; each call replaces it with a newly created dialog.
	 */
	protected AlertDialog dialog;

	public Context context;

	/**
	 * Kept so bind can unregister the previous receiver before it registers a new one.
	 */
	private QuickActionMenuMineInfoReceiver mineInfoReceiver;

	QuickActionViewHolder viewHolder = new QuickActionViewHolder(this, (byte) 0);
	/**
	 * Toast runnables and the message 17 sent from bind all go through this MenuHandler.
	 */
	Handler handler = new MenuHandler(this);
	
	/**
	 * These three views are looked up in showActionPanel and stay null until it runs.
	 */
	TextView messageText;
	TextView friendsText;
	TextView tagsText;

	/**
	 * Set by bind; showActionPanel, buildRandomAtList and joinFriendNames read its quickConfig, so
	 * bind must run before them.
	 */
	LotteryPost lotteryInfo;
	
    /**
     * 从候选用户名中随机选取不重复的n个，拼成 @用户名 列表
     * @param tags 候选用户名列表
     * @param num 选取的数量
     * @param selectedNames 随机选择出的用户名列表
     */
    final String buildRandomAtList(List tags, int num, List selectedNames) {
		// Null or empty candidates give an empty string and leave selectedNames as it was.
		if (tags == null || tags.isEmpty())
			return "";

		Random random = new Random();
    	StringBuilder list = new StringBuilder();
    	Map excluded = new HashMap();
		// A caller's list is cleared and refilled with the picked names; with null, a local list
		// is used and the picks are not handed back.
		if (selectedNames == null)
			selectedNames = new ArrayList();
		else
			selectedNames.clear();

		int i = 0;
		// The pick count is capped by the size of quickConfig.friendNames, which showActionPanel
		// passes in as tags.
		int len = lotteryInfo.quickConfig.friendNames.size();
		
		while (i < num && i < len) {
			// nextInt(len) already lies in 0 to len-1; the modulo by tags.size() keeps the index
			// inside tags.
			Integer index = Math.abs(random.nextInt(len)) % tags.size();

			// 已选过的下标重新抽取
			while (excluded.get(index) != null) {
				index = Math.abs(random.nextInt(len)) % tags.size();
			}

			excluded.put(index, index);
			list.append("@").append(((String) tags.get(index)));
			// Names are joined by single spaces, e.g. tags a, b, c with num 2 can give "@c @a".
			if (i < num - 1)
				list.append(" ");

			i += 1;
			selectedNames.add((String) tags.get(index));
		}
		return list.toString();
    };

    /**
     * 夜间模式切换时回调（无操作）
     */
    static void onNightModeChange() {}

    /**
     * 显示快捷操作面板
     */
    static void showActionPanel(QuickActionMenu menu) {
        // The earlier popup is dismissed and dropped, so the null check further down always builds
        // a fresh PopupWindow.
        if (menu.popupWindow != null) {
            menu.popupWindow.dismiss();
            menu.popupWindow = null;
        }
        View view = View.inflate(menu.context, R.layout.item_lottery_action_panel, null);
        menu.viewHolder.view = view.findViewById(R.id.ll_popup);
        ((ImageView) view.findViewById(R.id.lottery_action_menu_icon))
                .setImageBitmap(ImageUrlUtil.getRoundedBitmap(BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.lottoryclub_icon_80), 120));
        View messageDivider = view.findViewById(R.id.lotterymenu_repost_title_line);
        menu.viewHolder.firstTextView = (TextView) view.findViewById(R.id.lotterymenu_repost_title);
        TextView messageEditView = (TextView) view.findViewById(R.id.lotterymenu_repost_edit_btn);
        messageEditView.setOnClickListener(new ShowEditDialogListener(menu));
        menu.messageText = (TextView) view.findViewById(R.id.lotterymenu_repost_text);
        View messageBottomDivider = view.findViewById(R.id.lotterymenu_repost_dividerline);
        // Each section is shown or hidden as a group by one quickConfig field: needRepost here,
        // needAttention and atCount above zero below.
        if (menu.lotteryInfo.quickConfig.needRepost) {
            messageDivider.setVisibility(View.VISIBLE);
            menu.viewHolder.firstTextView.setVisibility(View.VISIBLE);
            messageEditView.setVisibility(View.VISIBLE);
            menu.messageText.setVisibility(View.VISIBLE);
            messageBottomDivider.setVisibility(View.VISIBLE);
            // 没有分享文字时随机选一条
            if (!CommonUtils.isNotBlank(menu.lotteryInfo.quickConfig.label)) {
                Random random = new Random();
                // The random pick is written back to quickConfig.label, so reopening the panel for
                // this post shows the same text.
                menu.lotteryInfo.quickConfig.label = SHARE_MESSAGE_ITEMS[random.nextInt(SHARE_MESSAGE_ITEMS.length) % SHARE_MESSAGE_ITEMS.length];
            }
            menu.messageText.setText(menu.lotteryInfo.quickConfig.label);
        } else {
            messageDivider.setVisibility(View.GONE);
            menu.viewHolder.firstTextView.setVisibility(View.GONE);
            messageEditView.setVisibility(View.GONE);
            menu.messageText.setVisibility(View.GONE);
            messageBottomDivider.setVisibility(View.GONE);
        }
        menu.viewHolder.secondTextView = (TextView) view.findViewById(R.id.lotterymenu_attention_title);
        menu.tagsText = (TextView) view.findViewById(R.id.lotterymenu_attention_text);
        View tagsDivider = view.findViewById(R.id.lotterymenu_attention_dividerline);
        menu.friendsText = (TextView) view.findViewById(R.id.lotterymenu_at_text);
        View tagsLayout = view.findViewById(R.id.lotterymenu_attention_edit_btn);
        if (menu.lotteryInfo.quickConfig.needAttention) {
            menu.viewHolder.secondTextView.setVisibility(View.VISIBLE);
            menu.tagsText.setVisibility(View.VISIBLE);
            tagsDivider.setVisibility(View.VISIBLE);
            // The follow section shows attentionUsers joined with commas, not the @ candidates.
            menu.tagsText.setText(menu.joinFriendNames());
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            menu.viewHolder.secondTextView.setVisibility(View.GONE);
            menu.tagsText.setVisibility(View.GONE);
            tagsDivider.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
        }
        tagsLayout.setOnClickListener(new TopicEditDialogClickListener(menu));
        View friendsDivider = view.findViewById(R.id.lotterymenu_at_title_line);
        menu.viewHolder.thirdTextView = (TextView) view.findViewById(R.id.lotterymenu_at_title);
        TextView friendsTitleView = (TextView) view.findViewById(R.id.lotterymenu_at_myoption_btn);
        friendsTitleView.setOnClickListener(new TextEditDialogClickListener(menu));
        TextView friendsOptionView = (TextView) view.findViewById(R.id.lotterymenu_at_edit_btn);
        TextView friendsRefreshView = (TextView) view.findViewById(R.id.lotterymenu_at_btn);
        View friendsBottomDivider = view.findViewById(R.id.lotterymenu_at_dividerline2);
        if (menu.lotteryInfo.quickConfig.atCount > 0) {
            friendsDivider.setVisibility(View.VISIBLE);
            menu.viewHolder.thirdTextView.setVisibility(View.VISIBLE);
            friendsTitleView.setVisibility(View.VISIBLE);
            friendsRefreshView.setVisibility(View.VISIBLE);
            friendsOptionView.setVisibility(View.VISIBLE);
            friendsBottomDivider.setVisibility(View.VISIBLE);
            menu.friendsText.setVisibility(View.VISIBLE);
            friendsOptionView.setOnClickListener(new QuickActionClickListener(menu));
            friendsRefreshView.setOnClickListener(new RefreshClickListener(menu));
            // With atCount 3 the title reads "@3位好友", and the text below gets up to 3 random names
            // from friendNames, which also refills selectedNames.
            menu.viewHolder.thirdTextView.setText("@" + menu.lotteryInfo.quickConfig.atCount + "位好友");
            menu.friendsText.setText(menu.buildRandomAtList(menu.lotteryInfo.quickConfig.friendNames,
                    menu.lotteryInfo.quickConfig.atCount, menu.lotteryInfo.quickConfig.selectedNames));
        } else {
            friendsDivider.setVisibility(View.GONE);
            menu.viewHolder.thirdTextView.setVisibility(View.GONE);
            friendsOptionView.setVisibility(View.GONE);
            friendsTitleView.setVisibility(View.GONE);
            friendsRefreshView.setVisibility(View.GONE);
            menu.friendsText.setVisibility(View.GONE);
            friendsBottomDivider.setVisibility(View.GONE);
        }
        Button lotteryButton = (Button) view.findViewById(R.id.bt_cancle);
        ((Button) view.findViewById(R.id.bt_ok)).setOnClickListener(new CancelDialogClickListener(menu));
        lotteryButton.setOnClickListener(new DrawClickListener(menu));
        view.setOnClickListener(new CloseDialogClickListener(menu));
        view.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.alpha));
        ((LinearLayout) view.findViewById(R.id.ll_popup))
                .startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.bottom_enter));
        if (menu.popupWindow == null) {
            menu.popupWindow = new PopupWindow(menu.context);
            // -1 is MATCH_PARENT for both sizes; a non-null background together with focusable and
            // outside-touchable lets outside touches and the back key dismiss the popup.
            menu.popupWindow.setWidth(-1);
            menu.popupWindow.setHeight(-1);
            menu.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            menu.popupWindow.setFocusable(true);
            menu.popupWindow.setOutsideTouchable(true);
        }
        menu.popupWindow.setContentView(view);
        // Gravity 80 is Gravity.BOTTOM in anchorView's window, so anchorView must be set before
        // this call.
        menu.popupWindow.showAtLocation(menu.anchorView, 80, 0, 0);
        menu.popupWindow.update();
    }

    /**
     * 举报抽奖
     */
    static void reportLottery(LotteryPost post, int type) {
        ParamList reqParams = ApiClient.buildCommonParams();
        // Type 1 reports the lottery by lotteryId; any other type reports the post by statusId.
        reqParams.putLong("id", type == 1 ? post.lotteryId : post.statusId);
        reqParams.putInt("type", type);
        try {
            // A failed status or an exception is logged; the caller still gets no result.
            if (!ApiClient.requestStream("/lottory/report.json", reqParams, HttpMethod.POST).isSuccess()) {
                LogUtils.logErrorDefaultTag("lottery report failed");
            }
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
    }
    
    /**
     * 提交抽奖积分提交
     */
    final float submitLotteryAction(LotteryPost lotteryInfo) {
        HttpResult result = null;
        String today = null;
        JsonWrapper jo = null;
        float score = 0;

        ParamList reqParams = ApiClient.buildCommonParams();
        reqParams.putLong("lottory_id", lotteryInfo.lotteryId);

        try {
    		result = ApiClient.requestStream("/lottory/action.json", reqParams, HttpMethod.POST);
            // Only a successful status yields a score; a failed status returns 0 with no message,
            // while an exception also posts PointsCalcFailToast before returning 0.
            if (result.isSuccess()) {
                // 检查结果是否包含错误，无错情况下为score:xxx
	        	jo = new JsonWrapper(result.errorMessage);
	        	// 1207, "当天抽奖次数已达最大化",
	        	if (jo.getInt("error_code") == 1207) {
	                // On error 1207 today's date in yyyy-MM-dd form is saved under
	                // usrconf_lottery_day_limit, and the score is still read below.
	                today = dateFormat.format(new Date());
	                DatabaseStore.INSTANCE.saveUserConfig(
	                        "usrconf_lottery_day_limit",
	                        today,
	                        context
	                );
	        	}
	        	
	        	score = jo.getFloat("score");
	        	
	        	// 返回新的积分通知在所有页面中刷新我的积分
                Intent intent = new Intent();
                intent.setAction("score_change");
                context.sendBroadcast(intent);
                return score;
            }
        } catch (Exception ex) {
            handler.post(new PointsCalcFailToast(this));
        }
        
        return 0.0F;
    };

    /**
     * 开始抽奖
     */
    static void startLotteryAction(QuickActionMenu menu) {
        // The toast runnable is queued on the menu's handler, and the follow-and-repost work runs
        // on CommonUtils.executor without waiting for it.
        menu.handler.post(new BackgroundDrawToastRunnable(menu));
        CommonUtils.executor.execute(new FollowAndRepostTask(menu));
    }

    /**
     * 拼接好友名单
     */
    final String joinFriendNames() {
    	StringBuilder confNames = new StringBuilder();
        // Joins attentionUsers, not friendNames, with commas and no spaces. ["a","b"] gives "a,b"; an empty
        // list gives "".
        for (int i = 0; i < lotteryInfo.quickConfig.attentionUsers.size(); i++) {
            confNames.append(
            		((String) lotteryInfo.quickConfig.attentionUsers.get(i))
            );
            if (i < lotteryInfo.quickConfig.attentionUsers.size() - 1) {
                confNames.append(",");
            }
        }
        return confNames.toString();
    };

    /**
     * 获取微博关注列表
     */
    static void loadFriends(QuickActionMenu menu) {
        try {
            ParamList reqParams = new ParamList();
            // Token and uid come from the stored Weibo token, and the request goes straight to the
            // Weibo API without the app's common parameters.
            reqParams.putString("access_token", PrefStore.getWeiboToken(menu.context).getToken());
            reqParams.putString("uid", PrefStore.getWeiboToken(menu.context).getUid());
            HttpResult result = ApiClient.requestUrl("https://api.weibo.com/2/friendships/friends.json",
                    reqParams, HttpMethod.GET);
            if (result.isSuccess()) {
                List users = new JsonWrapper(result.errorMessage).getList("users");
                // A new list replaces friendNames, so the copy made from cachedFriends in bind is
                // dropped rather than changed.
                menu.lotteryInfo.quickConfig.friendNames = new ArrayList<>();
                for (JsonNode node : (List<JsonNode>) users) {
                    JsonWrapper user = new JsonWrapper(node);
                    menu.lotteryInfo.quickConfig.friendNames.add(user.getString("screen_name"));
                }
                return;
            }
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
        // Reached on a failed status or any exception; only a successful parse returns early.
        menu.handler.post(new FriendListErrorToast(menu));
    }

    /**
     * 获取微博粉丝列表
     */
    static void loadFollowers(QuickActionMenu menu) {
        try {
            ParamList reqParams = new ParamList();
            reqParams.putString("access_token", PrefStore.getWeiboToken(menu.context).getToken());
            reqParams.putString("uid", PrefStore.getWeiboToken(menu.context).getUid());
            HttpResult result = ApiClient.requestUrl("https://api.weibo.com/2/friendships/followers.json",
                    reqParams, HttpMethod.GET);
            // Parsed the same way as loadFriends, but from followers.json: each user's screen_name
            // becomes a candidate.
            if (result.isSuccess()) {
                List users = new JsonWrapper(result.errorMessage).getList("users");
                menu.lotteryInfo.quickConfig.friendNames = new ArrayList<>();
                for (JsonNode node : (List<JsonNode>) users) {
                    JsonWrapper user = new JsonWrapper(node);
                    menu.lotteryInfo.quickConfig.friendNames.add(user.getString("screen_name"));
                }
                return;
            }
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
            menu.handler.post(new FriendListRetryToast(menu));
        }
    }

    /**
     * 选择 @ 好友来源（关注或粉丝）的对话框
     */
    static void showAtSourceDialog(QuickActionMenu menu) {
        menu.dialog = new AlertDialog.Builder(menu.context).create();
        View view = LayoutInflater.from(menu.context).inflate(R.layout.atoption_edit_win, null);
        menu.dialog.setView(view);
        ((Button) view.findViewById(R.id.usr_init_gendar_cancel_btn)).setOnClickListener(new QuickDialogCancelListener(menu));
        RadioGroup group = (RadioGroup) view.findViewById(R.id.at_option_rb);
        String atSource = PrefStore.getMyAtOption(menu.context);
        // Friends is checked only when the stored option is at_friends; any other value, including
        // none, selects followers.
        if (!"at_followers".equals(atSource) && "at_friends".equals(atSource)) {
            group.check(R.id.friends);
        } else {
            group.check(R.id.followers);
        }
        group.setOnCheckedChangeListener(new AtOptionCheckedListener(menu, view));
        menu.dialog.show();
    }
    
    /**
     * 初始化
     * @param lotteryInfo 抽奖信息
     */
    public final void bind(LotteryPost lotteryInfo) {
    	View.inflate(context, R.layout.item_lottery_action_panel, null);
    	this.lotteryInfo = lotteryInfo;

		IntentFilter filter = new IntentFilter();
		filter.addAction("night_mode_change");

		// Unregistering first keeps repeated bind calls from stacking receivers on the application
		// context, which outlives any one panel.
		if (mineInfoReceiver != null) {
			context.getApplicationContext().unregisterReceiver(mineInfoReceiver);
		}
		mineInfoReceiver = new QuickActionMenuMineInfoReceiver(this);
		context.getApplicationContext().registerReceiver(mineInfoReceiver, filter);

        // cachedFriends is static and shared by every menu; when it is empty, names are fetched in
        // the background by ShowFriendListTask.
        if (cachedFriends.isEmpty()) {
        	// 获取好友数据
        	CommonUtils.executor.execute(
        		new ShowFriendListTask(this)
        	);
        } else {
        	Message message = handler.obtainMessage(17);
        	// friendNames gets its own copy, so later edits leave cachedFriends alone, and it is
        	// filled before message 17 is sent so the handler sees the names.
        	this.lotteryInfo.quickConfig.friendNames = new ArrayList<String>();
        	this.lotteryInfo.quickConfig.friendNames.addAll(cachedFriends);
        	message.sendToTarget();
        }
    };
    
    /**
     * 好友列表
     */
    static List cachedFriends = new ArrayList();
};
