/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.exception.WeiboException (not
 * obtainable here): a failed Weibo authorization or request.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
