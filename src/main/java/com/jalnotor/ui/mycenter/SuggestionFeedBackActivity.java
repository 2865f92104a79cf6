/*
 * Collects a suggestion and submits it in the background. Both buttons use this activity as their
 * click listener and are told apart by view id. Close finishes the screen. Submit checks the
 * network and then the text before handing the text to SuggestionSubmitRunnable on the shared
 * executor.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.UrlUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.ToastHelper;

public class SuggestionFeedBackActivity extends Activity implements
		View.OnClickListener {
	/** 用户输入建议 */
	private EditText suggestionInput;
	/** 提交按钮 */
	private TextView submitView;
	/** 返回按钮 */
	private ImageView backButton;

	Context context;
	Handler handler = new SuggestionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		
		this.context = this;
		this.backButton = (ImageView) this.findViewById(R.id.close);
		suggestionInput = (EditText) this
				.findViewById(R.id.suggestion_input);
		this.submitView = (TextView) this
				.findViewById(R.id.submit_view);
		
		this.backButton.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.submit_view:
			String inputInfo = suggestionInput.getText().toString();
			// The network is checked before the text, so with no connection even empty input gets
			// the network toast.
			if (!UrlUtils.isNetworkConnected(context)) {
				ToastHelper.showText(context, "网络不给力，请稍后再试");
				return;
			}
			// TextUtils.isEmpty is true only for null or zero length, so input made only of spaces
			// is still submitted.
			if (TextUtils
					.isEmpty(inputInfo)) {
				ToastHelper.showText(context, "主人至少美言几句，这样才能更好的服务主人");
			} else {
				// 后台提交建议信息
				CommonUtils.executor.execute(new SuggestionSubmitRunnable(this, inputInfo));
			}
			break;
		default:
			break;
		}

	}
}
