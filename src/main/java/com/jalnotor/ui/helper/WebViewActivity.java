/*
 * Shows a web page in a WebView. onCreate reads the url from the "linkurl" extra and wires the
 * header back image to finish the activity. It enables JavaScript, installs LinkWebViewClient and
 * ProgressWebChromeClient, and shows the progress bar. It then loads the url only if
 * CommonUtils.isValidText accepts it, and the bar is hidden later through handler when loading
 * completes.
 */
package com.jalnotor.ui.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.LogUtils;

public class WebViewActivity extends Activity {

	ProgressBar progressBar;
	WebView webView;
	View headerView;

	/**
	 * Created with the activity so the chrome client can post to it; WebViewActivityHandler reads
	 * progressBar, which onCreate assigns before the page load starts.
	 */
	Handler handler = new WebViewActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_webview);
		Bundle bundle = this.getIntent().getExtras();
		String url = bundle.getString("linkurl");

		headerView = findViewById(R.id.helpwebview_header);
		headerView.findViewById(R.id.header_titletext);
		ImageView backImage = (ImageView) headerView
				.findViewById(R.id.header_backimage);

		backImage.setOnClickListener(new CloseClickListener(this));

		try {

			webView = (WebView) findViewById(R.id.main_webview);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			LinkWebViewClient linkWebViewClient = new LinkWebViewClient(this);
			webView.setWebViewClient(linkWebViewClient);

			/* 设置显示图片 */
			webView.getSettings().setLoadsImagesAutomatically(true);

			// 设置进度条的监听事件
			ProgressWebChromeClient progressWebChromeClient = new ProgressWebChromeClient(
					this);
			webView.setWebChromeClient(progressWebChromeClient);

			progressBar = (ProgressBar) findViewById(R.id.main_progressBar);
			// 显示进度条
			progressBar.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			LogUtils.showToast(this, "加载失败");

		}
		if (CommonUtils.isValidText(url)) {
			webView.loadUrl(url);
		}
	}
}
