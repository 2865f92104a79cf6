/*
 * Turns a Weibo API error body into a Chinese message prefixed with its code. getErrorMessage
 * reads error_code and gives codes 21314–21321 a fixed re-login message. Otherwise it looks the
 * code up in the static table, which is filled once at class load. Unknown codes of 10001 and
 * above fall back to the body's own error text. Unlisted lower codes, rejected input and
 * IOException yield null.
 */
package com.jalnotor.weibo.error;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/***
 * 错误信息
 * <p/>
 * 微博平台常见错误码与简要解释
 */

public final class ErrorMessages {

    /**
     * This is a raw map whose keys are autoboxed Integers. A lookup must pass an int or an
     * Integer, because a Long or String key never matches.
     */
    private static Map errorMessages = new HashMap();

    static {
        errorMessages.put(20003, "用户不存在");
        errorMessages.put(20008, "内容为空");
        errorMessages.put(20012, "输入文字太长，请确认不超过140个字符");
        errorMessages.put(20013, "输入文字太长，请确认不超过300个字符");
        errorMessages.put(20014, "安全检查参数有误，请再调用一次");
        errorMessages.put(20015, "账号、IP或应用非法，暂时无法完成此操作");
        errorMessages.put(20016, "发布内容过于频繁");
        errorMessages.put(20017, "提交相似的信息");
        errorMessages.put(20018, "包含非法网址");
        errorMessages.put(20019, "提交相同的信息");
        errorMessages.put(20020, "包含广告信息");
        errorMessages.put(20021, "包含非法内容");
        errorMessages.put(20022, "此IP地址上的行为异常");
        errorMessages.put(20031, "需要验证码");
        errorMessages.put(20032, "目前服务器可能会有延迟，请耐心等待1-2分钟");
        errorMessages.put(20101, "不存在的微博");
        errorMessages.put(20102, "不是你发布的微博");
        errorMessages.put(20103, "不能转发自己的微博");
        errorMessages.put(20104, "不合法的微博");
        errorMessages.put(20109, "微博ID为空");
        errorMessages.put(20111, "不能发布相同的微博");
        errorMessages.put(20501, "参数source_user或者target_user的用户不存在");
        errorMessages.put(20502, "必须输入目标用户id或者screen_name");
        errorMessages.put(20503, "参数user_id必须是你关注的用户");
        errorMessages.put(20504, "你不能关注自己");
        errorMessages.put(20505, "加关注请求超过上限");
        errorMessages.put(20506, "已经关注此用户");
        errorMessages.put(20507, "需要输入验证码");
        errorMessages.put(20508, "根据对方的设置，你不能进行此操作");
        errorMessages.put(20509, "悄悄关注个数到达上限");
        errorMessages.put(20510, "不是悄悄关注人");
        errorMessages.put(20511, "已经悄悄关注此用户");
        errorMessages.put(20512, "你已经把此用户加入黑名单，加关注前请先解除");
        errorMessages.put(20513, "你的关注人数已达上限");
        errorMessages.put(20521, "hi 超人，你今天已经关注很多喽，接下来的时间想想如何让大家都来关注你吧！如有问题，请联系新浪客服：400 690 0000");
        errorMessages.put(20522, "还未关注此用户");
        errorMessages.put(20523, "还不是粉丝");
        errorMessages.put(20524, "hi 超人，你今天已经取消关注很多喽，接下来的时间想想如何让大家都来关注你吧！如有问题，请联系新浪客服：400 690 0000");
        errorMessages.put(21327, "token过期");
        errorMessages.put(21335, "参数仅允许传入当前授权用户uid");
    }

    public static String getErrorMessage(String results) {
        // Input rejected by CommonUtils.isValidText skips parsing entirely and ends in null.
        if (CommonUtils.isValidText(results)) {
            try {
                JsonWrapper json = new JsonWrapper(results);
                int errorCode = json.getInt("error_code");
                // The auth-failure range is checked before the table, so 21315 returns the
                // re-login text. 21327 lies outside the range and falls through to its table
                // entry, token过期.
                if (errorCode >= 21314 && errorCode <= 21321) {// 认证失效
                    return "错误代码:" + errorCode + ", 微博认证失效,请重新登录";
                }
                // errorCode autoboxes to Integer to match the table's keys, so 20016 finds
                // 发布内容过于频繁.
                String errorMessage = (String) errorMessages.get(errorCode);
                if (errorMessage != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("错误代码:").append(errorCode).append(", ");
                    builder.append(errorMessage);
                    return builder.toString();
                } else if (errorCode >= 10001) {
                    // Unlisted codes from 10001 up reuse the response's own error field, so code
                    // 10006 gives "错误代码:10006, " followed by that text. Unlisted codes below 10001
                    // skip both branches and reach the null return.
                    StringBuilder builder = new StringBuilder();
                    builder.append("错误代码:").append(errorCode).append(", ");
                    builder.append(json.getString("error"));
                    return builder.toString();
                }
            } catch (IOException e) {
                // Only IOException from JsonWrapper is caught here. It is logged, and the method
                // then returns null.
                LogUtils.logErrorDefaultTag(e.getMessage());
            }
        }
        return null;
    }

}
