package com.jalnotor.ui.photoalbum;

import com.jalnotor.ui.JalnoTorApp;
import com.jalnotor.ui.helper.ToastHelper;

/**
 * Tells the user that the pictures of the posted winner shows have all been sent.
 */
public final class ShowWinUploadNotifier {

	/** Safe to call from any thread. */
	public static void onUploadFinished() {
		ToastHelper.showText(JalnoTorApp.appContext, "晒奖图片已上传");
	}
}
