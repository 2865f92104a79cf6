/*
 * Click listener for the comment dialog's cancel button that only dismisses the dialog; the
 * builder reference is stored but not read here.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentCancelListener  implements OnClickListener {
	
	final CommentDialogBuilder owner;
	private final CommentDialog dialog;
	
	CommentCancelListener(CommentDialogBuilder owner, CommentDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
