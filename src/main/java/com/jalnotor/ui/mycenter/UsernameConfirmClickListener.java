/*
 * Confirms the nickname dialog. Non-empty text goes to MyCenterActivity.updateUserField as
 * "username" with type 2, and the dialog closes. Empty text keeps the dialog open and shows a hint
 * toast.
 */
package com.jalnotor.ui.mycenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalnotor.ui.helper.ToastHelper;

final class UsernameConfirmClickListener implements View.OnClickListener {

	UsernameConfirmClickListener(MyCenterClickListener centerClickListener,EditText editText, CenterDialog centerDialog) {
        this.outer = centerClickListener;
        this.editText= editText;
        this.dialog = centerDialog;
    }

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty checks only length, so whitespace-only input such as " " counts as
		// non-empty and is sent.
		if(!TextUtils.isEmpty(editText.getText().toString())){
			MyCenterActivity.updateUserField(outer.activity, "username", editText.getText().toString(), 2);
		   	dialog.dismiss();
		}else{
			ToastHelper.showText(outer.activity.context,"主人至少为自己取个好听的名字");
		}
	}
	
    private final MyCenterClickListener outer;
    private final EditText editText;
    private final CenterDialog dialog;

}
