/*
 * Shows each message's String obj as a long toast; the handler is built on the context's main
 * looper, so messages sent from any thread display on the UI thread.
 */
package com.jalnotor.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
	
	Context context;
	public ToastHandler(Context context){
		super(context.getMainLooper());
		this.context = context;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String message = (String)msg.obj;
		Toast.makeText(context, message,Toast.LENGTH_LONG).show();
	}

}
