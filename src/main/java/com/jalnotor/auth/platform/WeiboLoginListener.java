/*
 * Handles the result of Weibo OAuth2 authorization. Cancel and SDK exceptions become onFailure
 * messages. A completed authorization is first checked for a usable uid. Its token, expiry and uid
 * are then written to shared preferences, and success is reported from a background thread via
 * WeiboLoginRunnable.
 */
package com.jalnotor.auth.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Auth2授权回调
 */
public final class WeiboLoginListener implements WeiboAuthListener {

    private Context context;
    LoginCallback callback;

    public WeiboLoginListener(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        callback.onFailure("用户取消认证");
    }

    @Override
    public final void onComplete(Bundle values) {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        String uid = values.getString("uid");
        System.out.println("weibo login：uid:" + uid
                + ",expires_in:" + expires_in);
        Oauth2AccessToken accessToken = new Oauth2AccessToken(token,
                expires_in);
        accessToken.setUid(uid);
        // A null, empty or "0" uid counts as a failed login, so nothing is stored and no success
        // is reported. For example, uid "0" yields the 认证失败:用户信息为空 message.
        if (uid == null || uid.length() <= 0 || uid.equals("0")) {
            callback.onFailure("认证失败:用户信息为空");
        } else {
            //保存access token到本地
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "com_wejoy_sdk_android",
                    Context.MODE_APPEND).edit();
            editor.putString("weiboAccessToken", accessToken.getToken());
            // The long from getExpiresTime is stored, not the expires_in string read from the
            // bundle.
            editor.putLong("weiboExpiresTime", accessToken.getExpiresTime());
            editor.putString("weiboUid", accessToken.getUid());
            // commit writes synchronously, so all three values are saved before the success thread
            // is started below.
            editor.commit();
            Toast.makeText(context, "微博登录成功", Toast.LENGTH_SHORT).show();
            // The runnable calls onSuccess with LoginPlatform.Weibo from this new thread and not
            // from the SDK callback thread.
            new Thread(new WeiboLoginRunnable(this)).start();
        }

    }

    @Override
    public final void onWeiboException(WeiboException e) {
        callback.onFailure("认证失败:" + e.getMessage());
    }

}
