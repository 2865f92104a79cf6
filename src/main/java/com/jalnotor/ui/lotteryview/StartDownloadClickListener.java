/*
 * A tap on the preview's content view hides that view and asks the GifProgressTask for a
 * non-forced download, which is ignored while one runs.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class StartDownloadClickListener implements View.OnClickListener {
	final GifProgressTask controller;
	
	private final ProgressViewHolder holder;
	
	StartDownloadClickListener(GifProgressTask controller, ProgressViewHolder holder) {
		this.controller = controller;
		this.holder = holder;
	}

	@Override final public void onClick(View view) {
		holder.contentView.setVisibility(View.GONE);
		controller.startDownload(false);
	}
	
}
