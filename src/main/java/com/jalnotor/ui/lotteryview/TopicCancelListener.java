package com.jalnotor.ui.lotteryview;

import android.view.View;

/**
 * Closes the edit dialog and leaves attentionUsers unchanged.
 */
final class TopicCancelListener implements View.OnClickListener {
	
	final TopicEditDialogClickListener host;
	
	TopicCancelListener(TopicEditDialogClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		host.host.dialog.cancel();
	}
}
