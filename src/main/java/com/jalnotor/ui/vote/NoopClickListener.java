/*
 * Swallows clicks: each vote row header gets one, so a tap there does nothing.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	final VoteListAdapter adapter;

	NoopClickListener(VoteListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
	}
}
