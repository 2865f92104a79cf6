/*
 * Edits a shop's name and description. onCreate wires the close, submit and body-touch listeners,
 * shows a waiting indicator and loads the current values with ShopInfoLoadTask on
 * CommonUtils.executor. submitShopInfo validates the inputs and, unless a save is already running,
 * starts ShopInfoSaveTask the same way. A touch that reaches the activity itself hides the soft
 * keyboard.
 */
package com.jalnotor.ui.lotterytools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;

public class MyCenterShopInfoActivity extends Activity {
	Context context;
	EditText shopNameInput;
	EditText shopDescInput;
	InputMethodManager inputMethodManager = null;
	/**
	 * While true, submitShopInfo ignores further submits.
	 */
	boolean submitting = false;
	Handler handler = new MyCenterShopInfoHandler(this);

	/**
	 * Checks run in order and stop at the first failure with a toast: a blank name, then a name
	 * over 20 characters (e.g. 21 Chinese characters), then a non-blank description over 50
	 * characters. An empty description passes.
	 */
	static void submitShopInfo(MyCenterShopInfoActivity activity) {
		if (!activity.submitting) {
			if (!CommonUtils.isNotBlank(activity.shopNameInput.getText().toString())) {
				LogUtils.showToast(activity.context, "店铺名字不能为空");
			} else if (activity.shopNameInput.getText().toString().length() > 20) {
				LogUtils.showToast(activity.context, "店铺名字不能超过20个字");
			} else if (CommonUtils.isNotBlank(activity.shopDescInput.getText().toString())
					&& activity.shopDescInput.getText().toString().length() > 50) {
				LogUtils.showToast(activity.context, "店铺简介不能超过50个字");
			} else {
				// The flag is raised before the task is queued, so a second tap during the save
				// cannot start another one.
				activity.submitting = true;
				UIHelper.hideWaiting(activity.context);
				UIHelper.showWaiting(activity.context, "发表中...");
				CommonUtils.executor.execute(new ShopInfoSaveTask(activity));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopinfo_edit_activity);
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		findViewById(R.id.mycentershopinfo_body).setOnTouchListener(new MyCenterShopInfoTouchListener(this));
		((ImageView) findViewById(R.id.mycentershopinfo_close))
				.setOnClickListener(new MyCenterShopInfoCloseListener(this));
		((TextView) findViewById(R.id.mycentershopinfo_submit))
				.setOnClickListener(new MyCenterShopInfoLoadListener(this));
		shopNameInput = (EditText) findViewById(R.id.mycentershopinfo_shopname);
		shopDescInput = (EditText) findViewById(R.id.mycentershopinfo_shopdesc);

		// 加载店铺信息
		UIHelper.hideWaiting(context);
		UIHelper.showWaiting(context, "加载中...");
		CommonUtils.executor.execute(new ShopInfoLoadTask(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// onTouchEvent receives only touches that no child view consumed, so tapping outside the
		// inputs dismisses the keyboard; HIDE_NOT_ALWAYS leaves it up if it was forced open.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("down");
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(ev);
	}

}
