/*
 * Phone-number login screen that uses a captcha code. The send-code button validates the number,
 * starts the countdown timer and queues RequestCaptchaTask on CommonUtils.executor. The login
 * button validates the number and the code and queues VerifyCaptchaTask. Both tasks receive this
 * activity, and CaptchaHandler is created with it. LoginActivity starts this screen with request
 * code 195 and reads a UserInfo under user_by_phone from its result.
 */
package com.jalnotor.common.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.common.net.UrlUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.ToastHelper;

public class LoginMobileActivity extends Activity implements View.OnClickListener {
	
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login_mobile);
		context = this;

		ImageView goback = (ImageView)findViewById(R.id.jyf_goback);
		goback.setOnClickListener(new FinishActivityListener(this));
		
		// Created once per activity and started on each accepted send-code tap.
		countdownTimer = new CaptchaCountDownTimer(this);
		codeEdit = (EditText)findViewById(R.id.mobile_code);
		phoneEdit = (EditText)findViewById(R.id.mobile_phone);
		loginButton = (Button)findViewById(R.id.mobile_login);
		sendCodeButton = (Button)findViewById(R.id.send_code);
		loginButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}
	

	private EditText phoneEdit;
	private Button loginButton;
	private EditText codeEdit;
	Button sendCodeButton;
	
	/*
	 * 获取输入的手机号，为空时返回null
	 */
	private String getPhone() {
		// Surrounding spaces are dropped, so "  12345 " becomes "12345" and input made only of
		// spaces counts as empty.
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			return null;
		}else{
			return phone;
		}
	}
	
    CaptchaCountDownTimer countdownTimer;

	/**
	 * Built when the activity is constructed, so it is bound to the thread doing that.
	 */
	Handler handler = new CaptchaHandler(this);
	
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.mobile_login:
            // Checks run in the order network, phone present, code present, phone format; the
            // first that fails shows its toast and returns without queuing anything.
            if (!UrlUtils.isNetworkConnected(context)) {
                ToastHelper.showText(context, "网络不给力，请稍后再试");
                return;
            }
            
            if (TextUtils.isEmpty(getPhone())) {
                ToastHelper.showText(context, "请输入您的手机号");
                return;
            } else if(TextUtils.isEmpty(codeEdit.getText().toString().trim())){
                ToastHelper.showText(context, "请输入验证码");
                return;
            } else if(!CommonUtils.isValidPhone(getPhone())){
                ToastHelper.showText(context, "请输入正确的手机号");
                return;
            } else {
                // Both values are read again from the fields here and handed to the background
                // task.
                final String phone = getPhone();
                final String code = codeEdit.getText().toString().trim();
                CommonUtils.executor.execute(new VerifyCaptchaTask(this, phone, code));
            }
            break;
            
        case R.id.send_code:
            if (!UrlUtils.isNetworkConnected(context)) {
                ToastHelper.showText(context, "网络不给力，请稍后再试");
                return;
            }
            
            if (TextUtils.isEmpty(getPhone())) {
                ToastHelper.showText(context, "请输入您的手机号");
                return;
            } else if(!CommonUtils.isValidPhone(getPhone())){
                ToastHelper.showText(context, "请输入正确的手机号");
                return;
            } else {
                // The countdown starts before the request is queued, so it runs whether or not the
                // request later succeeds.
                countdownTimer.start();
                final String phone = getPhone();
                CommonUtils.executor.execute(new RequestCaptchaTask(this, phone));
            }
            break;

        default:
            break;
        }
    }

}
