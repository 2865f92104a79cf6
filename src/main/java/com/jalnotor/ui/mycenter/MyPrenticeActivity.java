/*
 * Shows the apprentice (invite) screen and shares the user's invite link through the share SDK
 * platforms. onCreate initialises the SDK, records that the page was visited, and starts
 * PrenticeInfoTask with a PrenticeDataCallback. It then has GoldTaskManager sync the apprentice
 * gold. onClickMyapprentice ignores every button except back until prenticeData is set. The share
 * URL and the QR image both come from that data, and showPrenticeData fills the counts and the
 * invite code from it.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalnotor.R;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.PrenticeAwardManager;
import com.jalnotor.ui.mycenter.levels.PrenticeInfo;
import com.jalnotor.ui.mycenter.levels.PrenticeInfoTask;
import com.jalnotor.ui.mycenter.levels.ShareHelper;
import com.jalnotor.common.prefs.DatabaseStore;

import java.util.Objects;

public class MyPrenticeActivity extends Activity {
	Context context;
	public PrenticeInfo prenticeData;

	/**
	 * prenticeData must be set before this runs, because every text is read from it.
	 */
	static void showPrenticeData(MyPrenticeActivity activity) {
		TextView totalText = (TextView) activity.findViewById(R.id.myapprentice_today_number);
		TextView firstText = (TextView) activity.findViewById(R.id.myapprentice_number_tv);
		TextView secondText = (TextView) activity.findViewById(R.id.mytusun_number_tv);
		TextView thirdText = (TextView) activity.findViewById(R.id.my_yesterday_gold_tv);
		TextView apprenticeText = (TextView) activity.findViewById(R.id.system_total_apprentice_num);
		TextView inviteText = (TextView) activity.findViewById(R.id.myapprentice_invitation_code);
		totalText.setText(String.valueOf(activity.prenticeData.todayPrenticeCount));
		firstText.setText(String.valueOf(activity.prenticeData.totalPrenticeCount));
		secondText.setText(String.valueOf(activity.prenticeData.totalDiscipleCount));
		thirdText.setText(String.valueOf(activity.prenticeData.lastAwardGold));
		apprenticeText.setText("累计有 " + activity.prenticeData.totalPrenticeCountSum + " 人拜师");
		String inviteCode = activity.prenticeData.inviteCode;
		// toHexString of an ARGB color gives eight hex digits, e.g. "ffff8800". Dropping the first
		// two leaves "ff8800" for the HTML font color.
		String color = Integer.toHexString(activity.context.getResources().getColor(R.color.highlight_orange));
		// the color is written without its alpha byte
		inviteText.setText(Html.fromHtml("<font size=7> 收徒弟，送金币   </font><font size=4>  邀请码  ：  </font><font color=#"
				+ color.substring(2, color.length()) + ">" + inviteCode + "</font>"));
		((TextView) activity.findViewById(R.id.myapprentice_invitation_code_tips))
				.setText("免费发300金币给朋友，领取的同时成为您的徒弟");
		activity.findViewById(R.id.prentice_tips).setOnClickListener(new PrenticeTipsOpener(activity));
	}

	/**
	 * Back always closes the page. Any other click is ignored while prenticeData is null, because
	 * the share link and the image both need it.
	 */
	public void onClickMyapprentice(View view) {
		if (view.getId() == R.id.my_apprentice_back_btn) {
			finish();
		} else if (this.prenticeData != null) {
			// The share link carries the user's invite code as the code query parameter.
			String str = "http://m.share-site.example/index.html?code="
					+ this.prenticeData.inviteCode;
			switch (view.getId()) {
			// For Weibo the link goes into the text after the share text, since only text and an
			// image are set.
			case R.id.ll_myapp_share_sina:
				Platform.ShareParams shareParams = new Platform.ShareParams();
				Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
				shareParams.setText(new StringBuilder(String.valueOf(ShareHelper.getInstance().randomText(160))).append(" ").append(str).toString());
				shareParams.setImageUrl(this.prenticeData.inviteQrcodeUrl);
				platform.share(shareParams);
				return;
			// For QQ the link is the title URL, and the text holds only the share text.
			case R.id.ll_myapp_share_qq:
				Platform.ShareParams shareParams2 = new Platform.ShareParams();
				Platform platform2 = ShareSDK.getPlatform(QQ.NAME);
				shareParams2.setTitle("天天抽奖，白吃白拿白用白玩");
				shareParams2.setTitleUrl(str);
				shareParams2.setImageUrl(this.prenticeData.inviteQrcodeUrl);
				shareParams2.setText(ShareHelper.getInstance().randomText(160));
				platform2.share(shareParams2);
				return;
			// For QZone the link goes into both the text and the site URL.
			case R.id.ll_myapp_share_qq_zone:
				Platform.ShareParams shareParams3 = new Platform.ShareParams();
				Platform platform3 = ShareSDK.getPlatform(QZone.NAME);
				shareParams3.setTitle("天天抽奖，白吃白拿白用白玩");
				shareParams3.setText(ShareHelper.getInstance().randomText(160) + " " + str);
				shareParams3.setImageUrl(this.prenticeData.inviteQrcodeUrl);
				shareParams3.setSite("天天抽奖汇");
				shareParams3.setSiteUrl(str);
				platform3.share(shareParams3);
				return;
			// For Moments the link is added to the text. This platform is fetched with this
			// activity as context, unlike the others.
			case R.id.ll_myapp_share_weixin_cir:
				WechatMoments.ShareParams shareParams4 = new WechatMoments.ShareParams();
				shareParams4.setTitle("天天抽奖，白吃白拿白用白玩");
				shareParams4.setText(new StringBuilder(String.valueOf(ShareHelper.getInstance().randomText(160))).append(" ").append(str).toString());
				shareParams4.setImageUrl(this.prenticeData.inviteQrcodeUrl);
				shareParams4.setShareType(2);
				ShareSDK.getPlatform(this, WechatMoments.NAME).share(shareParams4);
				return;
			// For WeChat friends the link is passed as the share URL, not in the text.
			case R.id.ll_myapp_share_weixin_fri:
				Wechat.ShareParams shareParams5 = new Wechat.ShareParams();
				shareParams5.setTitle("天天抽奖，白吃白拿白用白玩");
				shareParams5.setText(ShareHelper.getInstance().randomText(160));
				shareParams5.setUrl(str);
				shareParams5.setImageUrl(this.prenticeData.inviteQrcodeUrl);
				shareParams5.setShareType(4);
				ShareSDK.getPlatform(Wechat.NAME).share(shareParams5);
				return;
			// Each of the three "gold yesterday" rows opens the same gold detail screen.
			case R.id.ll_mytudi_gold_yesterday:
			case R.id.ll_mytusun_gold_yesterday:
			case R.id.ll_myapp_gold_yesterday:
				startActivity(new Intent(this.context, GoldDetailActivity
						.class));
				return;
			default:
				return;
			}
		}
	}

	@Override // android.app.Activity
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.myprentice_activity);
		this.context = this;
		// The SDK is initialised here, before any share button can be pressed.
		ShareSDK.initSDK(this.context);
		DatabaseStore.INSTANCE.saveUserConfig(
				"usrconf_shoutu_view_visited", "visited", this);
		// Objects.requireNonNull throws NullPointerException if PrenticeAwardManager has no
		// instance, so the task is never started then.
		new PrenticeInfoTask(Objects.requireNonNull(PrenticeAwardManager
				.getInstance()), this.context, new PrenticeDataCallback(
				this)).execute(new Void[0]);
		// The manager is handed this activity before the sync call.
		GoldTaskManager.getInstance().setContext(this);
		GoldTaskManager.getInstance().syncPrenticeGold();
	}
}
