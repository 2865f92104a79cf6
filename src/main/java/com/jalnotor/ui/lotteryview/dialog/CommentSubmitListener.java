/*
 * Submit-button listener for the comment popup. Empty input shows a reminder toast and leaves the
 * dialog open; otherwise the send runs on the shared executor and the dialog closes at once,
 * without waiting for the result.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;

final class CommentSubmitListener  implements OnClickListener {
	
	final CommentDialogBuilder owner;
	private final CommentDialog dialog;
	
	CommentSubmitListener(CommentDialogBuilder owner, CommentDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {

		if (TextUtils.isEmpty(owner.commentInput.getText().toString())) {
			UIHelper.showToast(owner.activity, "亲，请输入评论内容吧！");

		} else {

			CommonUtils.executor.execute(new CommentSendTask(owner));
			dialog.dismiss();
		}
	}
}
