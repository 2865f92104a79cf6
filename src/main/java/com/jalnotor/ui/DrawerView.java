/*
 * Builds the left sliding drawer of a host activity and keeps its badges, toggles and entries in
 * step with stored state. createMenu must be called first: it attaches the SlidingMenu, inflates
 * its layout, runs initViews to wire every entry, and registers for gold-amount callbacks,
 * unread-notice callbacks and login/logout broadcasts. Clicks arrive in onClick, which opens a
 * screen or shows the login prompt. Unread counts arrive through onUnreadChanged, which posts to
 * the handler, and through onAmount. The static helpers take the drawer as an argument so the
 * separate listener classes can reach its fields.
 */
package com.jalnotor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotor.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.auth.platform.LoginPlatform;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.service.notice.NoticeManager;
import com.jalnotor.service.notice.NoticeStore;
import com.jalnotor.service.notice.UnreadListener;
import com.jalnotor.ui.lotteryview.LuckyShowActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;
import com.jalnotor.ui.mycenter.GoldShopActivity;
import com.jalnotor.ui.mycenter.MyPrenticeActivity;
import com.jalnotor.ui.mycenter.MySettingsActivity;
import com.jalnotor.ui.mycenter.NoticeActivity;
import com.jalnotor.ui.mycenter.WinnerShowActivity;
import com.jalnotor.ui.mycenter.levels.AmountListener;
import com.jalnotor.ui.mycenter.levels.GoldManager;
import com.jalnotor.ui.view.SlideSwitch;
import com.jalnotor.ui.vote.VoteActivity;
import com.slidingmenu.lib.SlidingMenu;

public final class DrawerView implements OnClickListener, UnreadListener, AmountListener {
	protected LoginPromptPopup loginManager = new LoginPromptPopup();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Host activity, used to start screens, read preferences and send or receive broadcasts.
	 */
	final Activity activity;
	/**
	 * Null until createMenu runs; every method that looks up a view goes through it, so none may
	 * be called earlier.
	 */
	SlidingMenu menu;
	Handler handler = new Handler();
	SlideSwitch nightModeSwitch;
	ImageView headImage;
	TextView noticeBadge;
	private TextView voteBadge;
	/**
	 * Kept on the drawer so the dialog's cancel and selection listeners, which receive the drawer,
	 * can reach it.
	 */
	protected AlertDialog cacheDialog;
	TextView cacheModeText;
	/**
	 * Registered on the application context in createMenu; the host must unregister it when it is
	 * destroyed, as MainActivity.onDestroy does.
	 */
	DrawerViewMineInfoReceiver mineInfoReceiver;

	public DrawerView(Activity context) {
		activity = context;
	}

	/**
	 * Called from createMenu after the drawer layout is inflated; every lookup here fails if menu
	 * has not been set.
	 */
	final void initViews() {
		headImage = (ImageView) menu.findViewById(R.id.menu_headicon);
		// The bubble-free head image is set when logged out or when the
		// "usrconf_shoutu_view_visited" setting is absent; otherwise the layout's own image stays.
		if (!LoginUtils.isLoggedIn(activity) || DatabaseStore.INSTANCE.getUserConfig("usrconf_shoutu_view_visited", activity) == null) {
			headImage.setImageResource(R.drawable.head_icon_without_bubble);
		}
		((ImageView) menu.findViewById(R.id.menu_owner_detail)).setOnClickListener(new DrawerOwnerClickListener(this));
		ImageView headSmallIcon = (ImageView) menu.findViewById(R.id.menu_small_headicon);
		final UserInfo user = DatabaseStore.INSTANCE.getCurrentUser(activity);

		// The default icon is set first, so a missing avatar URL or a missing current user still
		// shows a picture.
		headSmallIcon.setImageResource(R.drawable.icon_headdefault);
		if (user != null && !TextUtils.isEmpty(user.avatarUrl)) {
			imageLoader.displayImage(user.avatarUrl, headSmallIcon, CommonUtils.circleImageOptions());
		}

		headSmallIcon.setOnClickListener(new MyCenterClickListener(this));

		noticeBadge = (TextView) menu.findViewById(R.id.menu_notice_unread_badge);
		voteBadge = (TextView) menu.findViewById(R.id.menu_vote_unread_badge);
		// Both badges start hidden; only a logged-in user with a positive count makes them
		// visible.
		noticeBadge.setVisibility(View.GONE);
		voteBadge.setVisibility(View.GONE);
		if (LoginUtils.isLoggedIn(activity)) {

			final SharedPreferences sharedPreferences = activity.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND);

			// The stored vote count goes through onAmount so it follows the same show/hide and
			// "99+" rules as live updates; this needs voteBadge to be looked up already.
			int unread = sharedPreferences.getInt("usrconf_new_vote_unread", 0);
			this.onAmount(unread);

			unread = NoticeStore.getUnreadCount(activity, "notice_unread");

			// Example: 5 shows "5", 120 shows "99+", and 0 leaves the badge hidden.
			if (unread > 0) {
				noticeBadge.setText(unread <= 99 ? String.valueOf(unread) : "99+");
				noticeBadge.setVisibility(View.VISIBLE);
			}
		}

		menu.findViewById(R.id.menu_notice).setOnClickListener(this);
		menu.findViewById(R.id.menu_lottery_show).setOnClickListener(this);
		menu.findViewById(R.id.left_menu_luckyshow).setOnClickListener(this);

		menu.findViewById(R.id.menu_goldstore).setOnClickListener(this);
		menu.findViewById(R.id.menu_vote).setOnClickListener(this);
		menu.findViewById(R.id.menu_apprentice).setOnClickListener(this);
		View weiboEntry = menu.findViewById(R.id.menu_weibo_zhongjiang);

		// Only Weibo accounts with a uid below this limit get the Weibo lottery entry
		final long OLD_USER_WEIBO_LOTTERY_ENTRY_LIMIT = 1501010000000000L;

		// All three conditions must hold: logged in, saved login type equal to the Weibo platform
		// name, and current uid below the limit. Otherwise the entry and its separator are hidden
		// and the entry gets no click listener.
		if (LoginUtils.isLoggedIn(activity)
				&& LoginPlatform.Weibo.name().equals(activity.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND).getString("uesr_login_type", null))
				&& DatabaseStore.INSTANCE.getCurrentUser(activity).uid < OLD_USER_WEIBO_LOTTERY_ENTRY_LIMIT) {
			activity.findViewById(R.id.menu_weibo_zhongjiang_separator).setVisibility(View.VISIBLE);
			weiboEntry.setVisibility(View.VISIBLE);
			weiboEntry.setOnClickListener(this);
		} else {
			activity.findViewById(R.id.menu_weibo_zhongjiang_separator).setVisibility(View.GONE);
			weiboEntry.setVisibility(View.GONE);
		}
		menu.findViewById(R.id.menu_settings).setOnClickListener(this);
		nightModeSwitch = (SlideSwitch) menu.findViewById(R.id.night_mode_switch);
		// Night mode is on only when the stored value is exactly "night_mode_on"; null or any
		// other value counts as day mode.
		boolean isNightMode = "night_mode_on".equals(PrefStore.getNightMode(activity));
		nightModeSwitch.setState(isNightMode);
		nightModeSwitch.setSlideListener(new NightModeSwitchListener(this));
		menu.findViewById(R.id.menu_flush_btn).setOnClickListener(new DrawerRefreshClickListener(this));
		cacheModeText = (TextView) menu.findViewById(R.id.menu_algorithm_mode);
		// The label comes from the stored flow mode; tapping it opens the mode dialog through
		// onClick.
		cacheModeText.setText(getImageModeText());
		cacheModeText.setOnClickListener(this);
		menu.findViewById(R.id.menu_name_brief).setBackgroundColor(isNightMode ? Color.DKGRAY : Color.WHITE);
	}

	/**
	 * Maps stored flow mode "1", "2", "4" or "3" to its label; null or any other value gets the
	 * same label as "2". showImageModeDialog uses the same mapping to pick the checked button, so
	 * the two must change together.
	 */
	final String getImageModeText() {
		String mode = PrefStore.getFlowMode(activity);
		String modeText;
		if ("1".equals(mode))
			modeText = "大图（效果最佳）";
		else if ("2".equals(mode))
			modeText = "缩略图（节省流量）";
		else if ("4".equals(mode))
			modeText = "单图（更省流量）";
		else if ("3".equals(mode))
			modeText = "无图模式（最省流量）";
		else
			modeText = "缩略图（节省流量）";
		return modeText;
	}

	// Restyles the drawer head for the saved night mode and tells the open screens
	final void refreshNightMode() {
		// Reads the stored value rather than the switch, so the result reflects whatever was saved
		// before the call.
		boolean isNightMode = "night_mode_on".equals(PrefStore.getNightMode(activity));
		menu.findViewById(R.id.menu_name_brief).setBackgroundColor(isNightMode ? Color.DKGRAY : Color.WHITE);
		// Broadcasts "night_mode_change", the action MainActivity registers a receiver for.
		notifyNightModeChanged(this);
	}

	// Empties the image cache folder and the images held in memory
	final void clearCache() {
		// Memory is cleared whatever happens on disk; the toast reports only whether the disk
		// cache clear succeeded.
		imageLoader.clearMemoryCache();
		Toast.makeText(activity, SdCardCache.getInstance().clearCache() ? "清理完成" : "清理失败", Toast.LENGTH_SHORT).show();
	}

	// Tells listeners that the night mode setting has changed
	static void notifyNightModeChanged(DrawerView drawer) {
		Intent intent = new Intent();
		intent.setAction("night_mode_change");
		drawer.activity.sendBroadcast(intent);
	}

	// Shows the dialog for picking the image loading mode, with the current mode checked
	static void showImageModeDialog(DrawerView drawer) {
		// A new dialog replaces cacheDialog on every call.
		drawer.cacheDialog = new AlertDialog.Builder(drawer.activity).create();
		View dialogView = LayoutInflater.from(drawer.activity).inflate(R.layout.flowmode_edit_win, null);
		drawer.cacheDialog.setView(dialogView);
		((Button) dialogView.findViewById(R.id.usr_init_gendar_cancel_btn)).setOnClickListener(new DrawerDismissClickListener(drawer));
		RadioGroup modeGroup = (RadioGroup) dialogView.findViewById(R.id.flow_mode_rb);
		String mode = PrefStore.getFlowMode(drawer.activity);
		// Same mapping as getImageModeText: null or an unknown mode checks the middle option.
		if ("1".equals(mode))
			modeGroup.check(R.id.best);
		else if ("2".equals(mode))
			modeGroup.check(R.id.middle);
		else if ("4".equals(mode))
			modeGroup.check(R.id.single);
		else if ("3".equals(mode))
			modeGroup.check(R.id.nopic);
		else
			modeGroup.check(R.id.middle);
		// The change listener is set after the initial check, so pre-selecting the current mode
		// does not fire it.
		modeGroup.setOnCheckedChangeListener(new FlowModeCheckedListener(drawer, dialogView));
		drawer.cacheDialog.show();
	}

	/**
	 * Order matters: menu must exist and have its layout set before initViews. loginManager needs
	 * its context and anchor before onClick can call show.
	 */
	public final SlidingMenu createMenu() {
		menu = new SlidingMenu(activity);
		final GoldManager ins = GoldManager.getInstance();
		// Routes gold-side amount updates to onAmount, which drives the vote badge.
		ins.listener = this;
		menu.setMode(0);
		menu.setTouchModeAbove(0);
		menu.useDefaultShadowWidth();

		menu.setShadowDrawable(R.drawable.shadow);
		menu.useDefaultBehindOffset();
		menu.setFadeDegree(0.35f);
		// Attaches the drawer to the activity's window; setMenu then inflates R.layout.drawerview
		// as the drawer content.
		menu.attachToActivity(activity, 1);
		menu.setMenu(R.layout.drawerview);
		initViews();
		loginManager.context = activity;
		loginManager.anchorView = menu;

		NoticeManager.getInstance().addListener(this);
		IntentFilter filter = new IntentFilter();
		mineInfoReceiver = new DrawerViewMineInfoReceiver(this);
		filter.addAction("login_account");
		filter.addAction("quit_account");
		// Registered on the application context, so it outlives the activity unless unregistered.
		activity.getApplicationContext().registerReceiver(mineInfoReceiver, filter);

		return menu;
	}

	@Override
	public final void onUnreadChanged(int unreadCount) {
		// Badge work is posted to the handler, which runs it on the looper of the thread that
		// built this drawer.
		handler.post(new BadgeCountRunnable(this, unreadCount));
	}

	@Override
	public final void onAmount(int amount) {
		// Example: 3 shows "3", 250 shows "99+", and 0 or a negative count hides the badge.
		if (amount > 0) {
			voteBadge.setVisibility(View.VISIBLE);
			voteBadge.setText(amount <= 99 ? String.valueOf(amount) : "99+");
		} else {
			voteBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.menu_vote:
			final Intent intent = new Intent(activity, VoteActivity.class);
			activity.startActivity(intent);
			// Zeroing the stored count keeps the badge hidden when initViews next reads it.
			PrefStore.saveNewVoteUnread(activity, 0);
			voteBadge.setVisibility(View.GONE);
			break;
		case R.id.menu_notice:
			// Notices and the apprentice page need login; logged-out users get the login prompt
			// instead.
			if (LoginUtils.isLoggedIn(activity)) {
				Intent noticeIntent = new Intent(activity, NoticeActivity.class);
				activity.startActivity(noticeIntent);
				noticeBadge.setVisibility(View.GONE);
			} else {
				loginManager.show();
			}
			break;
		case R.id.menu_lottery_show:
			Intent lotteryIntent = new Intent(activity, WinnerShowActivity.class);
			activity.startActivity(lotteryIntent);
			break;
		case R.id.left_menu_luckyshow:
			activity.startActivity(new Intent(activity, LuckyShowActivity.class));
			break;
		case R.id.menu_weibo_zhongjiang:
			Intent weiboLotteryIntent = new Intent(activity, WeiboLotteryActivity.class);
			activity.startActivity(weiboLotteryIntent);
			break;
		case R.id.menu_apprentice:
			if (LoginUtils.isLoggedIn(activity)) {
				// Opening the apprentice page replaces the head image with the regular head icon.
				headImage.setImageResource(R.drawable.head_icon);
				Intent apprenticeIntent = new Intent(activity, MyPrenticeActivity.class);
				activity.startActivity(apprenticeIntent);
			} else {
				loginManager.show();
			}
			break;
		case R.id.menu_goldstore:
			Intent intentg = new Intent(activity, GoldShopActivity.class);
			activity.startActivity(intentg);
			break;
		case R.id.menu_algorithm_mode:
			showImageModeDialog(this);
			break;
		case R.id.menu_settings:
			final Intent settingsIntent = new Intent(activity, MySettingsActivity.class);
			activity.startActivity(settingsIntent);
			break;
		default:
			break;
		}
		// Runs after every click, including the mode dialog, the login prompt and unmatched ids.
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
