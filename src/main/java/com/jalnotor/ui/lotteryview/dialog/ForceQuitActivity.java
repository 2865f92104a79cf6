/*
 * Screen shown when the user must log in again. Tapping OK shows a loading indicator and runs
 * LoginTask on the shared executor. The static active flag is true from onCreate until onDestroy,
 * and LoginTask also clears it when it finishes.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;

public class ForceQuitActivity extends Activity implements View.OnClickListener {
	private LinearLayout container;

	Context context;

	public static boolean active = false;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 确定按钮
		case R.id.force_quit_ok_btn:
			UIHelper.showLoading(context);
			//启动异步快速登录任务
			CommonUtils.executor.execute(new LoginTask(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		active = true;
		// LoginTask reads this field to show toasts, save the session and fetch gold and score
		// values.
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.force_quit);

		TextView confirmButton = (TextView) findViewById(R.id.force_quit_ok_btn);
		container = (LinearLayout) findViewById(R.id.main_dialog_container);

		// 设置点击事件
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
	}

}
