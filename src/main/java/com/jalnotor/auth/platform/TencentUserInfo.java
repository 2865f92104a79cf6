/*
 * Fetches the signed-in QQ user's simple profile through the Tencent instance held by the
 * application object and maps it into a UserInfo. The result is null when the response's ret is
 * not "0" or when a read key is missing.
 */
package com.jalnotor.auth.platform;

import android.content.Context;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.ui.JalnoTorApp;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人信息
 */
public final class TencentUserInfo {

    public static UserInfo fetchUserInfo(Context context) {
        JalnoTorApp app = (JalnoTorApp) context.getApplicationContext();
        Tencent tencent = app.getTencent();
        // The SDK returns the parsed response directly from this call, so the method blocks until
        // the request finishes.
        JSONObject jsonObject = tencent.request("user/get_simple_userinfo", null, "GET");
        System.out.println(jsonObject);
        UserInfo userInfo = null;
        try {
            String ret = jsonObject.getString("ret");
            // Only ret "0" builds a UserInfo. Any other value, such as "100030", leaves userInfo
            // null without throwing.
            if (ret != null && ret.equals("0")) {
                userInfo = new UserInfo();
                userInfo.oid = tencent.getOpenId();
                userInfo.nickName = jsonObject.getString("nickname");
                userInfo.avatarUrl = jsonObject.getString("figureurl_qq_2");
                userInfo.signature = jsonObject.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from any getString, for example a missing figureurl_qq_2, discards a
            // partly filled object and returns null.
            userInfo = null;
        }
        return userInfo;
    }

}
