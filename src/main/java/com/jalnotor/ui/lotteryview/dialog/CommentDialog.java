/*
 * Comment popup dialog in the app's Dialog style; it holds the activity-state label and the
 * lottery end time that CommentDialogBuilder fills in.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalnotor.R;

public final class CommentDialog extends Dialog {
	TextView infoView;
	long endTime;

	public CommentDialog(Context context) {
		super(context, R.style.Dialog);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}

}
