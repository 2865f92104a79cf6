/*
 * Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (not obtainable here): the name
 * ShareSDK.getPlatform knows this platform by.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
