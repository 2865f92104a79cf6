/*
 * Makes the download owner's content view visible again; FileDownloadTask posts it after a
 * download fails.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class ShowViewTask implements Runnable {

    final FileDownloadTask task;

    ShowViewTask(FileDownloadTask task) {
		this.task = task;
	}

    @Override
    public final void run() {
        task.owner.holder.contentView.setVisibility(View.VISIBLE);
    }
    
}
