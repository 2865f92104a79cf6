/*
 * Dispatches clicks on the personal center's rows by view id. The name, avatar, address and
 * achievement rows require a login and otherwise show accountHelper; the score explanation row
 * opens for anyone. Tapping the name opens a CenterDialog prefilled with the current nickname,
 * whose confirm and cancel buttons get UsernameConfirmClickListener and
 * DismissDialogClickListener. Tapping the avatar rebuilds the picker popup stored in the
 * activity's PopupHolder and shows it at the bottom of anchorView. Unknown ids fall through the
 * switch and do nothing.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginUtils;

/** 个人中心按钮点击 */
final class MyCenterClickListener implements View.OnClickListener {

	MyCenterClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.my_name_tv:
		    if(!LoginUtils.isLoggedIn(activity.context)){
		    	activity.accountHelper.show();
		    } else{
		        final CenterDialog mDialog = new  CenterDialog(activity.context);
		        mDialog.show();
		        Button mConfirm   = (Button) mDialog.findViewById(R.id.mConfirm);
		        Button mcancle = (Button) mDialog.findViewById(R.id.mDialogCancel);
		        EditText mContent = (EditText) mDialog.findViewById(R.id.mContent);
		        // Prefills the field and moves the cursor to the end; for example, the nickname
		        // "Tom" puts the cursor at 3. An empty nickname leaves the field blank.
		        if(!TextUtils.isEmpty(activity.nickNameView.getText().toString())){
		        	mContent.setText(activity.nickNameView.getText().toString());
		        	mContent.setSelection(activity.nickNameView.getText().toString().length());
		        }
		        // Passing this listener lets the nested listeners reach the activity through its
		        // package-visible activity field.
		        mConfirm.setOnClickListener(new UsernameConfirmClickListener(this, mContent, mDialog));
		        mcancle.setOnClickListener(new DismissDialogClickListener(this, mDialog));
		    } 
		break; 
		case R.id.myface_iv:
		    if(!LoginUtils.isLoggedIn(activity.context)){
		    	activity.accountHelper.show();
		    } else{
				PopupHolder popupHolder = activity.dataHelper;
				Context context = activity.context;
				View.OnClickListener itemClickListener = activity.clickListener;
			    // Any earlier popup is dismissed and dropped here, so the null check below always
			    // builds a brand-new PopupWindow for this tap.
			    if (popupHolder.popupWindow != null) {
			        popupHolder.popupWindow.dismiss();
			        popupHolder.popupWindow = null;
			    }
				View view = View.inflate(context, R.layout.popup_picker, null);
				Button mCamera = (Button) view.findViewById(R.id.mCamera);
				Button mPhone = (Button) view.findViewById(R.id.mPhone);
				Button mCancle = (Button) view.findViewById(R.id.mCancle);
				// A tap on the root view closes the popup. The camera and gallery buttons share
				// activity.clickListener, so that listener must tell them apart by view id.
				view.setOnClickListener(new DismissPopupClickListener(popupHolder));
				mCamera.setOnClickListener(itemClickListener);
				mCancle.setOnClickListener(new DialogDismissListener(popupHolder));
				mPhone.setOnClickListener(itemClickListener);
				// Fades in the whole view, then slides the inner mPopupRoot layout up from the
				// bottom; the variable is reused for the second animation.
				Animation animEnter = AnimationUtils.loadAnimation(context, R.anim.alpha);
				view.startAnimation(animEnter);
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.mPopupRoot);
				animEnter = AnimationUtils.loadAnimation(context, R.anim.bottom_enter);
				layout.startAnimation(animEnter);
				// 弹出popupWindow
				if (popupHolder.popupWindow == null){
					popupHolder.popupWindow = new PopupWindow(context);
					popupHolder.popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
					popupHolder.popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
					// A background is set because, on older Android releases, PopupWindow only
					// dismisses on an outside touch or the back key when it has one.
					popupHolder.popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupHolder.popupWindow.setFocusable(true);
					popupHolder.popupWindow.setOutsideTouchable(true);
					}
				popupHolder.popupWindow.setContentView(view);
				// anchorView must already be attached to a window, since showAtLocation uses it to
				// find the window token.
				popupHolder.popupWindow.showAtLocation(popupHolder.anchorView, Gravity.BOTTOM, 0, 0);
				popupHolder.popupWindow.update();
			} 
		break; 
		case R.id.my_address_view:
		    if(!LoginUtils.isLoggedIn(activity.context)){
		    	activity.accountHelper.show();
		    }else{
		    	Intent i = new Intent(activity.context, UserAddressEditActivity.class);
		    	activity.startActivity(i);
		    } 
		break; 
		case R.id.my_hornor_view:
		    if(!LoginUtils.isLoggedIn(activity.context)){
		    	activity.accountHelper.show();
		    }else{
		    	activity.startActivity(new Intent(activity.context, MyHornorActivity.class));
		    }
		break;
		// No login check here, so the score explanation is shown to everyone.
		case R.id.my_score_explain_view:
		    activity.startActivity(new Intent(activity.context, MyCenterScoreExplainActivity.class));
		break;
		}
	}

	/**
	 * Package-private so the dialog listeners built here can read the activity through
	 * outer.activity.
	 */
	final MyCenterActivity activity;
	
}
