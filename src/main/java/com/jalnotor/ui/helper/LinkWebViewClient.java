/*
 * WebViewClient that WebViewActivity installs on its WebView; the URL-loading hook only returns
 * the base WebViewClient result and adds no routing of its own.
 */
package com.jalnotor.ui.helper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    LinkWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
