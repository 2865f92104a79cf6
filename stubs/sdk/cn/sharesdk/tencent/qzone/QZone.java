/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (not obtainable here): the name
 * ShareSDK.getPlatform knows this platform by.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

	public static final String NAME = "QZone";
}
