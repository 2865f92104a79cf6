/*
 * Click listener that finishes the WebViewActivity it holds; WebViewActivity attaches it to the
 * header back image to close the page.
 */
package com.jalnotor.ui.helper;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // 终止当前Activity
        activity.finish();
    }

}
