/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not obtainable here): one share target.
 * Nothing leaves the device; a share is written to the log.
 */
package cn.sharesdk.framework;

import android.util.Log;

/**
 * Looks up a share target by name; share only writes the parameters to the log in this stub,
 * unlike ShareSDK, which sends them to that platform.
 */
public class Platform {

	/** What to share. */
	public static class ShareParams {
		String title;
		String titleUrl;
		String text;
		String imageUrl;
		String imagePath;
		String url;
		String comment;
		String site;
		String siteUrl;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		@Override
		public String toString() {
			return "title=" + title + " text=" + text + " url=" + (url != null ? url : titleUrl)
					+ " image=" + (imagePath != null ? imagePath : imageUrl);
		}
	}

	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public void share(ShareParams params) {
		Log.i("ShareSDK", "share to " + name + ": " + params);
	}
}
