/*
 * Confirm button of the label editor. Text of up to 140 characters is saved as the lottery's
 * quick-config label; then the keyboard is hidden, a refresh of the menu's message text is posted
 * to the menu handler, and the dialog is cancelled.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnotor.common.util.UIHelper;

final class EditConfirmListener implements View.OnClickListener
{
    final ShowEditDialogListener parent;
    private final EditText editText;

    EditConfirmListener(final ShowEditDialogListener showEditDialogListener, final EditText editText) {
        this.parent = showEditDialogListener;
        this.editText = editText;
    }

    @Override
    public final void onClick(final View source) {
        final String string = this.editText.getText().toString();
        // For example, a 141-character text only shows an alert and leaves the dialog open, while
        // 140 characters pass.
        if (string.length() > 140) {
            UIHelper.showAlert(this.parent.menu.context, "错误", "太长了,只能写140字");
            return;
        }
        this.parent.menu.lotteryInfo.quickConfig.label = string;
        this.editText.clearFocus();
        ((InputMethodManager) this.parent.menu.context.getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        this.parent.menu.handler.post(new EditTextRefresher(this));
        this.parent.menu.dialog.cancel();
    }
}
