/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (not obtainable here): the name
 * ShareSDK.getPlatform knows this platform by, and its share parameters.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {

	public static final String NAME = "Wechat";

	public static class ShareParams extends Platform.ShareParams {
	}
}
