/*
 * Reuses the new_lottery_edit layout that the @ text editor also uses. The dialog is stored in
 * host.dialog so the confirm and cancel listeners can close it.
 */
package com.jalnotor.ui.lotteryview;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.R;

/**
 * Opens the shared edit layout prefilled with joined follow names. Confirm replaces
 * attentionUsers, and cancel leaves them as they are.
 */
final class TopicEditDialogClickListener implements View.OnClickListener {
	
	final QuickActionMenu host;
	
	TopicEditDialogClickListener(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		// Each click builds a new dialog and overwrites the previous host.dialog reference.
		host.dialog = new AlertDialog.Builder(host.context).create();

        View inflate = LayoutInflater.from(host.context).inflate(
                R.layout.new_lottery_edit, null);

        host.dialog.setView(inflate);
        final EditText editText = (EditText) inflate
                .findViewById(R.id.editText);
        // The field starts with the joinFriendNames text, and after a confirm TopicUpdateRunnable
        // writes that same join into tagsText.
        editText.setText(host.joinFriendNames());

        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        confirm.setOnClickListener(new TopicConfirmListener(this, editText));
        
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        cancel.setOnClickListener(new TopicCancelListener(this));

        host.dialog.show();
	}
}
