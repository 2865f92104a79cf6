/*
 * Shows a non-cancelable invite-code dialog and handles its two buttons: cancel closes it and
 * notifies the listener, while OK checks the code and hands it to BindInviteTask on the shared
 * executor. Results come back through the InviteMessageHandler in handler. On success that handler
 * schedules InviteResultRunnable, which refreshes the reward view, hides the banner, closes the
 * dialog and notifies the listener. createDialog must run before any click, since it sets the
 * dialog and codeInput fields that onClick reads.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 绑定邀请码对话框
 */
public final class InviteCodeDialog implements OnClickListener {

	/**
	 * Created together with this object, so it binds to the looper of the constructing thread,
	 * which is where results posted from the worker thread are handled.
	 */
	Handler handler = new InviteMessageHandler(this); // 绑定邀请码结果

	LinearLayout bannerLayout;
	BasicDialog dialog;

	TextView rewardView;
	InviteCallback listener;
	Activity activity;
	private EditText codeInput;

	public InviteCodeDialog(Activity activity, InviteCallback listener,
			TextView rewardView, LinearLayout bannerLayout) {
		this.activity = activity;
		this.rewardView = rewardView;
		this.bannerLayout = bannerLayout;
		this.listener = listener;
	}

	/**
	 * Returns null only when the UTF-8 charset is reported as unsupported.
	 */
	public static String urlDecode(String str) {
		String result = null;
		try {
			result = URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public final BasicDialog createDialog() {

		LayoutInflater inflate = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialog = new BasicDialog(activity);
		View layout = inflate.inflate(R.layout.lottery_bind, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
		attr.width = (int) (display.getWidth() * 0.9);
		dialog.getWindow().setAttributes(attr);

		// Back-press and outside touches cannot close it, so the cancel button is the only user
		// path out, and that path always reaches the listener callback.
		dialog.setCancelable(false);
		dialog.setContentView(layout);

		layout.findViewById(R.id.invite_dialog_cancel).setOnClickListener(this);
		TextView submitButton = (TextView) layout
				.findViewById(R.id.invite_dialog_ok);
		codeInput = (EditText) layout.findViewById(R.id.invite_dialog_code);
		submitButton.setOnClickListener(this);
		return dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_dialog_cancel:
			dialog.dismiss();
			if (listener != null) {
				listener.onFinished();
			}
			break;
		case R.id.invite_dialog_ok:
			// Whitespace-only input counts as empty, and the same trimmed text is what gets sent.
			if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
				ToastHelper.showText(activity,
						"\u4e0d\u586b\u9080\u8bf7\u7801\uff0c\u670b\u53cb\u4f1a\u4e0d\u5f00\u5fc3\u7684\u54df");
				return;
			}

			String code = codeInput.getText().toString().trim();
			Activity activity = this.activity;
			UIHelper.showLoading(activity);
			CommonUtils.executor.execute(new BindInviteTask(this, activity, code));
			break;
		}
	}

}
