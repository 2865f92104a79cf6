package com.jalnotor.auth.platform;

/**
 * Receives the outcome of a third-party login. Both listeners call onSuccess from a new thread.
 */
public interface LoginCallback {

    /**
     * 请求失败
     *
     * @param response 错误信息
     */
    void onFailure(String response);

    /**
     * 登录成功回调
     *
     * @param platform 平台标识
     */
    void onSuccess(LoginPlatform platform);

}
