/*
 * Builds and serves the settings screen. onCreate fills settingItems once with seven rows, two of
 * which carry an on/off state read from PrefStore. It then attaches a SettingsAdapter and starts
 * CacheSizeTask on the shared executor. handleItemClick maps a tapped row's type to an action:
 * some actions run on the executor or through UpdateChecker, and others open another screen or
 * app. handler, a SettingsHandler bound to this activity, is the channel the click paths hand to
 * their helpers.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.service.UpdateChecker;
import com.jalnotor.ui.mycenter.manager.InviteManager;

import java.util.ArrayList;
import java.util.List;

public class MySettingsActivity extends Activity {
	List settingItems = null;
	SettingsAdapter adapter = null;
	Handler handler = new SettingsHandler(this);
	int state = 0;
	Context context;

	/**
	 * Dispatches a row tap by item type. Types with no case here, such as 1 and 2, do nothing.
	 */
	static void handleItemClick(MySettingsActivity activity, SettingsItem item) {
		switch (item.type) {
		case 3:
			// The handler gets message 1 first; PushStatusLoadTask then runs off the main thread
			// on the shared executor.
			activity.handler.obtainMessage(1).sendToTarget();
			CommonUtils.executor.execute(new PushStatusLoadTask(activity));
			break;
		case 4:
			// UpdateChecker receives the handler along with the context, so it has a way to reach
			// the SettingsHandler.
			UpdateChecker.checkForUpdate(activity.context, activity.handler);
			break;
		case 5:
			// 优先打开360手机助手，找不到时改用系统应用市场
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setComponent(new ComponentName("com.qihoo.appstore",
						"com.qihoo.appstore.activities.SearchDistributionActivity"));
				intent.setData(Uri.parse("market://details?id=com.jalnotor"));
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// Fallback: the same market URI without a component, so any installed handler of
				// market: links can take it; if this also fails, a toast is shown.
				try {
					Uri uri = Uri.parse("market://details?id=com.jalnotor");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception e1) {
					UIHelper.showToast(activity.context, "主人您是否安装了360手机助手呀");
				}
			} catch (Exception e) {
				UIHelper.showToast(activity.context, "抱歉亲，您的手机没有安装手机应用市场");
			}
			break;
		case 6: {
			// The whole window as drawn at tap time is captured, and the returned string is what
			// InviteManager.invite receives.
			String image = CommonUtils.captureViewToFile(activity.getWindow().getDecorView());
			InviteManager.getInstance();
			InviteManager.invite(activity.context, image);
			break;
		}
		case 7:
			activity.startActivity(new Intent(activity, SuggestionFeedBackActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_settings);
		
		this.context = this;
		View close = findViewById(R.id.settings_close);
		close.setOnClickListener(new SettingsCloseClickListener(this));
		View title = findViewById(R.id.title);
		title.setOnClickListener(new DeveloperModeToggler(this));

		// Guarded so rows are built once per instance; the last argument of the two switch rows is
		// 1 when the stored pref equals "on" ignoring case and 16 otherwise, e.g. "ON" gives 1,
		// while null or "off" gives 16.
		if (this.settingItems == null) {
			this.settingItems = new ArrayList();
			this.settingItems.add(new SettingsItem(1, R.drawable.ic_settings_barrage,
							"弹幕", null, null, "on".equalsIgnoreCase(PrefStore
									.getPopmsgSwitch(this)) ? 1 : 16));

			this.settingItems.add(new SettingsItem(2,
					R.drawable.ic_settings_push, "推送", null, null, "on"
							.equalsIgnoreCase(PrefStore.getPushSwitch(this)) ? 1
							: 16));

			// The cache row starts with a placeholder detail text, which stays until
			// CacheSizeTask, started at the end of onCreate, has run.
			this.settingItems.add(new SettingsItem(3,
					R.drawable.ic_settings_cache, "缓存", "计算中...", "清空"));

			// The title embeds the current version name, e.g. a version name of 2.1 gives
			// 版本更新(2.1).
			this.settingItems.add(new SettingsItem("版本更新"
					+ "("+UpdateChecker.getVersionName(this)+")", "检查更新"));

			this.settingItems.add(new SettingsItem(5,
					R.drawable.ic_settings_praise, "跪求好评", "人品翻倍，么么哒", null));

			this.settingItems.add(new SettingsItem(6,
					R.drawable.ic_settings_invite, "邀请好友使用"));
			
			this.settingItems.add(new SettingsItem(7, R.drawable.ic_settings_feedback,
					"意见反馈"));
		}
		ListView list = (ListView) findViewById(R.id.list);
		// The adapter is given the activity, not the list, and is created only after settingItems
		// is filled.
		this.adapter = new SettingsAdapter(this);
		list.setAdapter(this.adapter);

		// Runs on the shared executor, off the main thread, and starts only after the adapter is
		// set on the list.
		CommonUtils.executor.execute(new CacheSizeTask(this));
	}
}
