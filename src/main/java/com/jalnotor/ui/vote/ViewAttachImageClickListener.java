/*
 * Opens the new vote's attached picture full screen by passing its path as the attachPath extra;
 * while imagePath is null, tapping does nothing.
 */
package com.jalnotor.ui.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.helper.FullSizeImageShowActivity;

final class ViewAttachImageClickListener implements View.OnClickListener {
	final VoteNewActivity activity;

	ViewAttachImageClickListener(VoteNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.imagePath != null) {
			Intent intent = new Intent(this.activity, FullSizeImageShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("attachPath", this.activity.imagePath);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}
	}
}
