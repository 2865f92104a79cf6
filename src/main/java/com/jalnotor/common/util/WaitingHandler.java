/*
 * Applies the waiting-overlay messages from UIHelper on the main thread, adding or removing
 * UIHelper.waitingView through the context's WindowManager. Message 1 shows the overlay with
 * optional text, message 2 hides it, and any other value is ignored.
 */
package com.jalnotor.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotor.R;

final class WaitingHandler extends Handler {
    private Context context;

    public WaitingHandler(Context target) {
        // Binding to the main looper keeps WindowManager calls on the UI thread, whatever thread
        // posted the message.
        super(target.getMainLooper());
        this.context = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            try {
                // arg1 of 1 picks the titled layout; UIHelper always sends 0.
                boolean hasTitle = msg.arg1 == 1 ? true : false;
                String showText = (String) msg.obj;
                WindowManager windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                // Any overlay already shown is removed first, so at most one is attached and each
                // show inflates a fresh view with its own text.
                if (UIHelper.waitingView != null) {
                    windowManager.removeView(UIHelper.waitingView);
                    UIHelper.waitingView = null;
                }
                WindowManager.LayoutParams waitingParams = UIHelper.createWaitingParams(hasTitle);
                if (UIHelper.waitingView == null) {
                    UIHelper.waitingView = LayoutInflater.from(context).inflate(R.layout.jyf_waiting, null);
                    // 为修改文字而准备
                    TextView tipText = (TextView) UIHelper.waitingView.findViewById(R.id.jyf_waiting_text);
                    // Text that CommonUtils.isValidText rejects hides the label instead of showing
                    // it.
                    if (CommonUtils.isValidText(showText)) {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(showText);
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                }
                windowManager.addView(UIHelper.waitingView, waitingParams);
            } catch (Throwable e) {
                LogUtils.logError("UIHelper", "[showWaiting]", e);
            }
            break;
        case 2:
            try {
                // Hiding when nothing is shown does nothing.
                if (UIHelper.waitingView != null) {
                    WindowManager windowManager = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    windowManager.removeView(UIHelper.waitingView);
                    UIHelper.waitingView = null;
                }
            } catch (Throwable e) {
                LogUtils.logError("UIHelper", "[showWaiting]", e);
            }

            break;
        default:
            break;
        }
    }

}
