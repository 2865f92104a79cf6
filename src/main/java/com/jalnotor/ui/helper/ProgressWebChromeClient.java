/*
 * Chrome client that watches page-load progress for WebViewActivity; once progress reaches 100 it
 * posts message 3 to the activity's handler, which hides the progress bar.
 */
package com.jalnotor.ui.helper;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ProgressWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.handler.obtainMessage(3).sendToTarget();
        }
    }

}
