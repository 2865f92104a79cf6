/*
 * A started Android service whose single background thread polls two server endpoints, first after
 * 15 seconds and then every five minutes. When the user is logged in, it asks for notices newer
 * than the stored since id, saves the returned max id, stores each notice and raises the unread
 * count for listeners. When the push switch is "on", it does the same with the push since id and
 * may post a system notification that opens one of three lottery activities. onStartCommand
 * creates the thread once, and onDestroy interrupts it to end the loop.
 */
package com.jalnotor.service.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.OfficialLotteryEraseActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryTimerActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.mycenter.levels.UserData;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

public class NoticeService extends Service implements Runnable {

	/**
	 * The polling thread, or null when none is running.
	 */
	private Thread t = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service runs only through start commands.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (t != null) {
			t.interrupt();
			t = null;
		}

	}

	@Override
	public void run() {
		try {
			Thread.sleep(15000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			// A sleep that throws clears the interrupted flag, so it is set again here; if the
			// service is destroyed during the delay, the while loop then never runs.
			Thread.currentThread().interrupt();
		}
		while (!Thread.currentThread().isInterrupted()) {
			try {
				if (LoginUtils.isLoggedIn(this)) {

					// 走通知中心
					long noticesinceId = NoticeStore.getSinceId(this);
					ParamList params = ApiClient.buildCommonParams();
					params.putLong("since_id", noticesinceId);
					try {
						HttpResult result = ApiClient
								.requestStream(
										"/lottory/notice.json",
										params,
										HttpMethod.POST);
						if (result.isSuccess()) {// 成功
							// On success the JSON response text is carried in the result's
							// errorMessage field.
							String jsondata = result.errorMessage;
							JsonWrapper w = new JsonWrapper(jsondata);
							long maxSinceId = w.getLong("max_since_id");
							// The new max id is saved before the notices are loaded, so it is kept
							// even if loading one of them throws.
							DatabaseStore.INSTANCE.saveUserConfig(
									"usrconf_notice_sinceid", maxSinceId
											+ "", this);
							List notice = w.getList("notices");
							int size = 0;
							if (notice != null) {
								size = notice.size();
							}
							if (size > 0) {// 获取到更新节点
								for (int i = 0; i < notice.size(); i++) {
									Notice n = new Notice();
									n.loadFromNode((JsonNode) notice.get(i));
									NoticeStore.insertNotice(this, n);
								}
								// For example, with 3 unread stored and 2 new notices, the stored
								// count and the listeners both get 5.
								int unreadCount = NoticeStore
										.getUnreadCount(this,
												"notice_unread");
								NoticeStore.setUnreadCount(this,
										"notice_unread",
										unreadCount + size);
								NoticeManager.getInstance().notifyListeners(unreadCount + size);
								if (UserData.isDebugMode(this)) {// 调试模式
									LogUtils.showToast(this, "获得新通知"
											+ (unreadCount + size) + "条");
								}
							}
						} else {
							Log.e("notice_center", result.errorMessage);
						}
					} catch (Exception e) {
						try {
							Log.e("notice_center", e.getMessage());
						} catch (Exception e2) {
							// logging a null message fails; ignore it
						}
					}

				}
			} catch (Exception e) {
				// skip the notice check for this round
			}
			try {
				if ("on".equalsIgnoreCase(PrefStore
						.getPushSwitch(this))) {
					// push
					long pushsinceId = 0;
					String pushsinceidstr = DatabaseStore.INSTANCE
							.getUserConfig("usrconf_push_sinceid",
									this);
					// With no stored value, the request starts from 0; a non-numeric value makes
					// parseLong throw and ends the push step at the outer catch.
					if (pushsinceidstr != null) {
						pushsinceId = Long
								.parseLong(pushsinceidstr);
					}
					ParamList params = ApiClient.buildCommonParams();
					params.putLong("push_since_id", pushsinceId);
					try {
						HttpResult result = ApiClient
								.requestStream(
										"/lottory/push.json",
										params,
										HttpMethod.POST);
						if (result.isSuccess()) {
							String jsondata = result.errorMessage;
							PushResult pr = new PushResult();
							// This starts as the id just sent, so if parsing fails before
							// max_since_id is read, the same id is saved back.
							pr.maxSinceId = pushsinceId;
							try {
								JsonWrapper w = new JsonWrapper(
										jsondata);
								pr.maxSinceId = w
										.getLong("max_since_id");
								JsonNode pushDataNode = w.getNode("push_data");
								// Without "push_data" the payload stays null, so only the since id
								// is saved and no notification appears.
								if (pushDataNode != null) {
									pr.payload = new PushPayload();
									JsonWrapper wp = new JsonWrapper(pushDataNode);
									pr.payload.text = wp.getString("push_text");
									pr.payload.title = wp.getString("push_title");
									pr.payload.targetType = wp.getInt("push_schema");
									
									JsonNode pushParamsNode = wp.getNode("push_params");
									JsonWrapper wpa = new JsonWrapper(pushParamsNode);
									pr.payload.lotteryId = wpa.getLong("lottory_id");
								}
							} catch (IOException e) {
								// keep whatever was parsed so far
							}
							pushsinceId = pr.maxSinceId;
							DatabaseStore.INSTANCE.saveUserConfig(
									"usrconf_push_sinceid",
									pushsinceId + "", this);
							if (pr.payload != null) {
								NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								Notification c = new Notification();
								c.icon = R.drawable.green_ball;
								c.tickerText = pr.payload.text;
								c.when = System.currentTimeMillis();
								c.flags |= Notification.FLAG_AUTO_CANCEL;
								c.flags |= Notification.FLAG_SHOW_LIGHTS;
								c.defaults |= Notification.DEFAULT_SOUND;
								c.ledARGB = Color.BLUE;
								c.ledOnMS = 5000;
								String title = pr.payload.title;
								if(title == null){
									title = "天天抽奖汇";
								}
								
								Intent i = null;
								// The value 0xa001 opens the wheel activity, 0xa002 the erase one
								// and 0xa003 the timer one; any other value leaves the intent
								// null, so the notification has no tap action.
								switch(pr.payload.targetType){
								case 0xa001:
									i = new Intent(this, OfficialLotteryWheelActivity.class);
									break;
								case 0xa002:
									i = new Intent(this, OfficialLotteryEraseActivity.class);
									break;
								case 0xa003:
									i = new Intent(this, OfficialLotteryTimerActivity.class);
									break;
								}
								
								
								if(i != null){
									Bundle b = new Bundle();
									LotteryDetail ld = new LotteryDetail();
									ld.lotteryId = pr.payload.lotteryId;
									// The activity receives a LotteryDetail with only lotteryId
									// set, under "lotteryData", plus a "notify" string extra.
									b.putSerializable("lotteryData", ld);
									i.putExtras(b);
									
									// NEW_TASK is required to start an activity from a service;
									// CLEAR_TOP clears any activities above an existing instance
									// of the target.
									i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_NEW_TASK);
									i.putExtra("notify", "notify");
								}

								
								// Using the same request code with FLAG_UPDATE_CURRENT means one
								// PendingIntent is reused, and each push replaces its extras.
								PendingIntent contentIntent = i == null ? null : PendingIntent
										.getActivity(this, 0xbe01,
												i, PendingIntent.FLAG_UPDATE_CURRENT);
								// recoverBuilder copies the fields set above into a Builder, so
								// the title, text and tap intent can be added before building.
								c = Notification.Builder.recoverBuilder(this, c).setContentTitle(title)
										.setContentText(pr.payload.text).setContentIntent(contentIntent).build();
								// Because the id is fixed, each new push replaces the previous
								// push notification.
								nm.notify(0xbe01, c);

								Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
								v.vibrate(0);
							}
						} else {
							Log.e("notice_center_push",
									result.errorMessage);
						}
					} catch (Exception e3) {
						try {
							Log.e("notice_center_push", e3.getMessage());
						} catch (Exception e4) {
							// logging a null message fails; ignore it
						}
					}
				}
			} catch (Exception e) {
				// skip the push check for this round
			}
			try {
				// An interrupt from onDestroy lands here; the flag is set again so the loop ends.
				Thread.sleep(300 * 1000);
			} catch (Exception e) {
				Thread.currentThread().interrupt();
				Log.e("notice_center", e.getMessage());
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands reuse the running thread rather than starting a second poller.
		if (t == null) {
			t = new Thread(this);
			t.start();
		}
		return super.onStartCommand(intent, flags, startId);

	}

}
