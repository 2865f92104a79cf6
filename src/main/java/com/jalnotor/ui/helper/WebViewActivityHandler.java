/*
 * Applies load results to WebViewActivity on the handler's thread: message 1 hides the progress
 * bar and shows a failure toast, 2 and 3 only hide the bar, and other codes do nothing.
 */
package com.jalnotor.ui.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnotor.common.util.LogUtils;

final class WebViewActivityHandler extends Handler {
    final WebViewActivity activity;

    WebViewActivityHandler(WebViewActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 1) {
			activity.progressBar.setVisibility(View.GONE);
			LogUtils.showToast(activity, "获取详情失败");
		} else if (msg.what == 2) {
			activity.progressBar.setVisibility(View.GONE);
		} else if (msg.what == 3) {
			// 隐藏进度条
			activity.progressBar.setVisibility(View.GONE);

		}

	}
}
