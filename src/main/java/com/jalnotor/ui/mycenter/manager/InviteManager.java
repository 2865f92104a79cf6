package com.jalnotor.ui.mycenter.manager;

import android.content.Context;

import com.jalnotor.ui.mycenter.levels.ShareHelper;

/**
 * Invites friends by sharing a picture with the default share text.
 */
public final class InviteManager {
	private static InviteManager instance;

	public static InviteManager getInstance() {
		if (instance == null) {
			instance = new InviteManager();
		}
		return instance;
	}

	public static void invite(Context context, String imagePath) {
		ShareHelper.shareImageWithDefaultText(context, imagePath);
	}
}
