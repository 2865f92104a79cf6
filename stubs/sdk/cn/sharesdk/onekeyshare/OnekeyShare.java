/*
 * Stand-in for ShareSDK's one-key share panel cn.sharesdk.onekeyshare.OnekeyShare (not obtainable
 * here). Instead of letting the user pick a platform, show logs the share and reports it as done
 * to shareListener at once.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;

import com.jalnotor.ui.mycenter.levels.ResultHandler;

public class OnekeyShare {

	/** Told the share action id passed to show once the share is done. */
	public ResultHandler shareListener;

	private final Platform.ShareParams params = new Platform.ShareParams();

	/** The stand-in never authorizes, so there is no single sign-on to turn off. */
	public void disableSSOWhenAuthorize() {
	}

	/** The stand-in posts no notification. */
	public void setNotification(int iconResId, String title) {
	}

	/** The stand-in shows no platform list to hide from. */
	public void addHiddenPlatform(String platformName) {
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImagePath(String imagePath) {
		params.setImagePath(imagePath);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setComment(String comment) {
		params.setComment(comment);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	/** Shares and reports action to shareListener; context must be the showing activity. */
	public void show(Context context, int action) {
		Log.i("ShareSDK", "one-key share " + action + ": " + params);
		if (shareListener != null) {
			shareListener.showResult((Activity) context, action);
		}
	}
}
