/*
 * Opens the label editor. Each click builds a new AlertDialog from the message editor layout,
 * stores it in menu.dialog, and fills the text field with the current quick-config label. The
 * confirm and cancel listeners close whatever dialog menu.dialog holds when they fire.
 */
package com.jalnotor.ui.lotteryview;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.R;

final class ShowEditDialogListener implements View.OnClickListener
{
    final QuickActionMenu menu;

    ShowEditDialogListener(final QuickActionMenu quickActionMenu) {
        this.menu = quickActionMenu;
    }

    @Override
    public final void onClick(final View source) {
        this.menu.dialog = new AlertDialog.Builder(this.menu.context).create();
        final View inflate = LayoutInflater.from(this.menu.context).inflate(R.layout.popup_message_editor , null);
        this.menu.dialog.setView(inflate);
        final EditText editText = (EditText) inflate.findViewById(R.id.message_edit_text);
        editText.setText(this.menu.lotteryInfo.quickConfig.label);
        ((TextView) inflate.findViewById(R.id.message_edit_ok)).setOnClickListener(new EditConfirmListener(this, editText));
        ((TextView) inflate.findViewById(R.id.message_edit_cancel)).setOnClickListener(new EditCancelListener(this));
        this.menu.dialog.show();
    }
}
