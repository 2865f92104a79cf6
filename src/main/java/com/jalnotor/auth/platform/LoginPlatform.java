package com.jalnotor.auth.platform;

/**
 * Passed to LoginCallback.onSuccess to say which login finished.
 */
public enum LoginPlatform {

    Weibo,  //微博
    Tencent,// 腾讯
    Mobile,// 手机号
    Basic,  // 自有用户
}
