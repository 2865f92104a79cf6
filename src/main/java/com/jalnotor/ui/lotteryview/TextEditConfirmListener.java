/*
 * Takes the edited @ text, hides the keyboard, posts the text to friendsText through the menu
 * handler, and closes the dialog.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class TextEditConfirmListener implements View.OnClickListener {
	final TextEditDialogClickListener host;
	
	private final EditText editText;
	
	TextEditConfirmListener(TextEditDialogClickListener host, EditText editText) {
		this.host = host;
		this.editText = editText;
	}

	@Override
	public final void onClick(View paramView) {
		String text = editText.getText().toString();
        
        // Hiding the soft keyboard uses the edit field's window token, so this runs before the
        // dialog is cancelled and the field is detached.
        editText.clearFocus();
        ((InputMethodManager) host.host.context.getSystemService(
        		Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
        				editText.getWindowToken(), 0);
        
        host.host.handler.post(new TextPostRunnable(this, text));
        host.host.dialog.cancel();
	}
}
