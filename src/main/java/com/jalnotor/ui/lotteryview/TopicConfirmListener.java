/*
 * Replaces the follow names with those typed in the edit field, refreshes tagsText through the
 * handler, and closes the dialog.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnotor.common.util.UIHelper;

final class TopicConfirmListener implements View.OnClickListener {
	
	final TopicEditDialogClickListener host;
	
	private final EditText editText;
	
	TopicConfirmListener(TopicEditDialogClickListener host, EditText editText) {
		this.host = host;
		this.editText = editText;
	}

	@Override
	public final void onClick(View paramView) {
		String nameText = editText.getText().toString();
		// Over 140 characters shows an alert, and attentionUsers and the dialog stay
		// unchanged.
		if (nameText.length() > 140) {
			UIHelper.showAlert(host.host.context, "错误", "太长了,只能写140字");
			return;
		}
		// Full-width and ASCII commas both separate names, and spaces are kept. Trailing empty
		// strings are dropped, so a,b, gives two names, while an empty field gives one empty name.
		String[] names = nameText.replaceAll("，", ",").split(",");

		// The list is cleared and refilled in place, so any holder of the same list sees the new
		// names.
		host.host.lotteryInfo.quickConfig.attentionUsers.clear();
		for (String name : names) {
			host.host.lotteryInfo.quickConfig.attentionUsers.add(name);
		}
		editText.clearFocus();
		((InputMethodManager) host.host.context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		host.host.handler.post(new TopicUpdateRunnable(this));
		host.host.dialog.cancel();
	}
}
