/*
 * Starts the login flow for the tapped row of LoginActivity's list, setting loading first so the
 * back button is ignored during the flow. Weibo goes through SSO with an SsoHandler stored on the
 * activity, QQ goes through the application's shared Tencent instance, and phone login starts
 * LoginMobileActivity for a result.
 */
package com.jalnotor.common.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.auth.platform.LoginPlatform;
import com.jalnotor.auth.platform.QqLoginListener;
import com.jalnotor.auth.platform.WeiboLoginListener;
import com.jalnotor.ui.JalnoTorApp;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

final class LoginItemClickListener implements AdapterView.OnItemClickListener {
	final LoginActivity activity;
	
	LoginItemClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, 
			final int position, final long id) {
		
		activity.loading = true;
		if(position==0){
			activity.loginType = LoginPlatform.Weibo;
            // The arguments are the app key, the redirect URL and the comma-joined permission
            // scopes requested from Weibo.
            WeiboAuth weiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", 
                    "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,"+ "invitation_write");
            // 创建微博登陆授权对象
            activity.ssoHandler = new SsoHandler(activity, weiboAuth);
            // The activity is passed as both context and LoginCallback, so the listener reports
            // into onSuccess or onFailure.
            activity.ssoHandler.authorize(new WeiboLoginListener(activity, activity));
		}else if(position==1){
			activity.loginType = LoginPlatform.Tencent;
            JalnoTorApp app = (JalnoTorApp)activity.getApplicationContext();
            app.getTencent().login(activity, "all", new QqLoginListener(activity, activity));
		}else if(position==2){
			Intent intent = new Intent(activity, LoginMobileActivity.class);
			// Request code 195 must match the case in LoginActivity.onActivityResult.
			activity.startActivityForResult(intent, 195);
		}
	}
	
}
