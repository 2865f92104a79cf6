/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (not obtainable here): the name
 * ShareSDK.getPlatform knows this platform by.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";
}
