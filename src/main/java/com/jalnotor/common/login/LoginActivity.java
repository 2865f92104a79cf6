/*
 * Login screen that offers Weibo, QQ and phone login as a three-row list; LoginItemClickListener
 * starts the chosen flow and sets loading, so the back button is ignored until the flow ends.
 * Platform SDK results come back through onActivityResult and then, via the LoginCallback methods,
 * into onSuccess or onFailure, while phone login returns a UserInfo directly under request code
 * 195. onSuccess resolves the platform uid, stores it, looks the user up on the server or
 * registers them, and posts COMPLETE or EXCEPTION to LoginHandler. LoginHandler and then
 * UserInitListener finish the work and clear loading.
 */
package com.jalnotor.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.auth.platform.LoginCallback;
import com.jalnotor.auth.platform.LoginPlatform;
import com.jalnotor.auth.platform.TencentToken;
import com.jalnotor.auth.platform.TencentUserInfo;
import com.jalnotor.auth.platform.WeiboUserInfo;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.JalnoTorApp;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.view.CornerListView;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginActivity extends Activity implements LoginCallback{
	
    /**
     * Set to this in onCreate; the listeners and handlers use it for toasts, the waiting overlay,
     * preferences and broadcasts.
     */
    Context context;
	
	/**
	 * True from a list click until LoginHandler or UserInitListener reports failure or completion;
	 * BackClickListener refuses to finish while it is set.
	 */
	boolean loading = false;
	
	/**
	 * Chosen by the list click and used by onActivityResult to decide which SDK gets the result;
	 * the phone row leaves it unchanged.
	 */
	LoginPlatform loginType;
	
	/**
	 * Created with the activity, so it is bound to the thread that builds it; results posted here
	 * are handled later by LoginHandler rather than inside the caller.
	 */
	private Handler handler = new LoginHandler(this);

	private void sendMessage(final int msgWhat, final Object msgObj){
		handler.obtainMessage(msgWhat, msgObj)
		.sendToTarget();
	}

	@Override
	public void onSuccess(LoginPlatform loginType) {
		// Stays null for any platform other than Weibo or Tencent.
		String uid = null;
		if(LoginPlatform.Weibo==loginType){
			// Without a uid on the stored Weibo token the flow stops with an error message
			// suggesting another login method.
			final Oauth2AccessToken accessToken = PrefStore.getWeiboToken(this);
			uid = accessToken.getUid();
            if(uid==null){
            	sendMessage(LoginHandler.EXCEPTION, "微博登陆失败，请尝试其他登陆方式或稍后再试");
            	return;
            }
            
            // Replaces the waiting overlay text with the user-initialization message while the
            // profile is fetched.
            UIHelper.hideWaiting(context);
            UIHelper.showWaiting(this, "正在初始用户信息");
            PrefStore.saveLoginType(this, LoginPlatform.Weibo.name());
            
		}else if(LoginPlatform.Tencent==loginType){
			JalnoTorApp app = (JalnoTorApp)getApplicationContext();
			Tencent tencent = app.getTencent();
			uid = tencent.getOpenId();
            if(uid==null){
            	sendMessage(LoginHandler.EXCEPTION, "QQ登陆失败，请尝试其他登陆方式或稍后再试");
            	return;
            }
            
            // The expiry is turned into a string with +"" to fit TencentToken; the three token
            // fields are then written to the shared preferences file and committed synchronously.
            TencentToken token = new TencentToken(tencent.getAccessToken(), tencent.getExpiresIn()+"", tencent.getOpenId());
            SharedPreferences prefs = this.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tencentAccessToken", token.getAccessToken());
            editor.putString("tencentExpiresTime", token.getExpiresTime());
            editor.putString("tencentOpenId", token.getOpenId());
            editor.commit();
            
            PrefStore.saveLoginType(this, LoginPlatform.Tencent.name());
		}
        // Saved before COMPLETE is posted; LoginHandler later calls PrefStore.getOid to pick the
        // user database.
        PrefStore.saveOidAndTypeId(this, uid, loginType.toString());
        
        System.out.println("正在初始化用户信息");
		UserInfo userInfo = null;
		// A known oid goes straight to COMPLETE; otherwise the profile is fetched from the
		// platform that authorized and registered on the server, and a missing profile or a failed
		// registration each end in EXCEPTION with its own message.
		userInfo = UserApi.fetchUserByOid(uid);
		if(userInfo!= null){
			sendMessage(LoginHandler.COMPLETE, userInfo);
		}else{
			System.out.println("用户尚未注册");
	        switch (loginType) {
	        case Weibo:
	        	userInfo = WeiboUserInfo.fetchUserInfo(this);
	        	break;
			case Tencent:
				userInfo = TencentUserInfo.fetchUserInfo(this);
				break;
			// Any other platform leaves userInfo null, which ends in the initialization-failed
			// message.
			default:
				break;
			}
	        
			if(userInfo==null){
				sendMessage(LoginHandler.EXCEPTION, "用户信息初始化失败");
			}else if(UserApi.registerUser(this, userInfo)){
				sendMessage(LoginHandler.COMPLETE, userInfo);
			}else{
				sendMessage(LoginHandler.EXCEPTION, "用户信息创建失败");
			}
		}
	}

	/**
	 * Ends a login that went through the invite dialog, as UserInitListener does without it; a
	 * bound master uid was saved by the bind itself.
	 */
	void broadcastLogin() {
		sendBroadcast(new Intent("login_account"));
		GoldTaskManager.getInstance().syncPrenticeGold();
	}

	@Override
	public void onFailure(String message) {
		// SDK errors take the same EXCEPTION path as lookup failures, so the toast, overlay
		// removal and loading reset happen in one place.
		sendMessage(LoginHandler.EXCEPTION, message);
	}
	
	/**
	 * Assigned by LoginItemClickListener when Weibo login starts, and kept here so the SSO result
	 * can be handed back to it.
	 */
	SsoHandler ssoHandler;
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SDK results are routed by loginType, which the list click set before the SDK activity
        // was launched.
        if(loginType==LoginPlatform.Weibo){
            // SSO 授权回调
            // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        	if(ssoHandler!=null){
        		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        		UIHelper.showWaiting(this, "正在获取微博信息");
        	}
        	
        }else if(loginType==LoginPlatform.Tencent){
        	JalnoTorApp app = (JalnoTorApp)getApplicationContext();
        	// Tencent's onActivityResult returns true only when it recognized the result, and only
        	// then is the waiting overlay shown.
        	if(app.getTencent().onActivityResult(requestCode, resultCode, data)){
                UIHelper.showWaiting(this, "正在初始化用户信息");
        	}
        	System.out.println("onActivityResult tencent");
        }
        
        // Request 195 is the phone login started by LoginItemClickListener; on success it carries
        // the user under user_by_phone.
        if(resultCode == RESULT_OK){
    		switch (requestCode) {
    		case 195:
    			UIHelper.showWaiting(this, "正在初始化用户信息");
    			Bundle bundle = data.getExtras();
    			UserInfo userInfo = (UserInfo)bundle.getSerializable("user_by_phone");
    			if(resultCode==RESULT_OK&&userInfo!=null){
            		// The phone user is stored with the Mobile type and its uid, then goes
            		// straight to COMPLETE, skipping the server lookup and registration that the
            		// SDK paths need.
            		PrefStore.saveOidAndTypeId(this, userInfo.oid, LoginPlatform.Mobile.toString());
            		PrefStore.saveUserId(this, userInfo.uid+"");
            		sendMessage(LoginHandler.COMPLETE, userInfo);
    			}else{
    				sendMessage(LoginHandler.EXCEPTION, "用户信息创建失败");
    			}
    			break;

    		default:
    			break;
    		}
        }
    }
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_login);
		context = this;
		
		ImageView goback = (ImageView)findViewById(R.id.jyf_goback);
		goback.setOnClickListener(new BackClickListener(this));

        // Row order matters: LoginItemClickListener maps position 0 to Weibo, 1 to QQ and 2 to
        // phone login.
        final List<Map<String, String>> entities = new ArrayList<Map<String, String>>();
        LoginUtils.addItem(entities, "微博登陆", R.drawable.common_icon_login_weibo_selector);
        LoginUtils.addItem(entities, "QQ登陆", R.drawable.common_icon_login_tencent_selector);
        LoginUtils.addItem(entities, "手机号登陆", R.drawable.common_icon_login_mobile_selector);
        LoginItemAdapter adapter = new LoginItemAdapter(this, entities);
        CornerListView mobileList = (CornerListView)findViewById(R.id.login_items);
        mobileList.setAdapter(adapter);
        mobileList.setOnItemClickListener(new LoginItemClickListener(this));
        
	}
}
