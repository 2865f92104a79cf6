/*
 * Builds and shows an edit dialog filled with the current @ text. Confirm passes the new text to
 * TextEditConfirmListener, and cancel closes the dialog.
 */
package com.jalnotor.ui.lotteryview;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.R;

final class TextEditDialogClickListener implements View.OnClickListener {
	final QuickActionMenu host;
	
	TextEditDialogClickListener(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		// Overwrites host.dialog. The confirm and cancel listeners read that field when clicked,
		// so they close this dialog.
		host.dialog = new AlertDialog.Builder(host.context).create();

        final View dialogView = LayoutInflater.from(host.context).inflate(R.layout.new_lottery_edit, null);

        host.dialog.setView(dialogView);

        final EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        // The field starts with friendsText's current content, so a confirm with no edits writes
        // the same text back.
        editText.setText(host.friendsText.getText());

        final TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new TextEditConfirmListener(this, editText));
        
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new TextEditCancelListener(this));
        
        host.dialog.show();
	}
}
