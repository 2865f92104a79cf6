/*
 * Loads the Weibo profile of the stored account. It sends the access token and uid saved in
 * PrefStore to the users/show endpoint and turns a response body without error_code into a
 * UserInfo. An error body is logged and its error text is shown as a toast. Those paths, a failed
 * request and a parse exception all end by returning null.
 */
package com.jalnotor.auth.platform;

import android.content.Context;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboUserInfo {

    // 获取用户个人信息---weibo
    private static String USERS_SHOW_API = "https://api.weibo.com/2/users/show.json";

    public static UserInfo fetchUserInfo(Context context) {

        ParamList paramList = new ParamList();
        // The token and uid sent below both come from this stored Oauth2AccessToken.
        Oauth2AccessToken accessToken = PrefStore.getWeiboToken(context);
        paramList.putString("access_token", accessToken.getToken());
        paramList.putString("uid", accessToken.getUid());

        // ApiClient.request returns its HttpResult directly, so this call waits for the HTTP
        // response.
        HttpResult httpResult = ApiClient.request(USERS_SHOW_API, paramList, HttpMethod.GET);
        if (httpResult.isSuccess()) {
            try {
                // The JSON is parsed from httpResult.errorMessage, and the error branch below logs
                // that same string.
                JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
                String errorCode = json.getString("error_code");
                System.out.println("result" + json);
                // A missing error_code (getString returning null) is treated as a profile
                // response. Any present code, such as "21327", goes to the logging branch.
                if (errorCode == null) {
                    UserInfo userInfo = new UserInfo();
                    // The numeric id is stored as its decimal string, so 1234567890 becomes
                    // "1234567890".
                    userInfo.oid = String.valueOf(json.getLong("id"));
                    userInfo.nickName = json.getString("screen_name");
                    userInfo.avatarUrl = json.getString("avatar_large");
                    userInfo.signature = json.getString("description");
                    return userInfo;
                } else {
                    LogUtils.logInfo("get user info failed", httpResult.errorMessage);
                    // A null context only skips the toast. The failure is still logged and null is
                    // returned.
                    if (context != null) {
                        LogUtils.showToast(context, json.getString("error"));
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or reading fields is printed and then falls through
                // to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
