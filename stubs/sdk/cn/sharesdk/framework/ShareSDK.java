/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not obtainable here): hands out the
 * share platforms by name.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** The stand-in needs no setup. */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}
}
