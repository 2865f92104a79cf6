/*
 * Handler bound to the context's main looper, so posted runnables run on the UI thread whichever
 * thread posts them.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * 主线程的handler
 * 
 */
final class MainHandler extends Handler {
	Context context;

	public MainHandler(Context context) {
		super(context.getMainLooper());
		this.context = context;
	}
}
