package com.jalnotor.ui.vote;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a picture from the gallery; VoteNewActivity reads it back under request code 2.
 */
final class AlbumClickListener implements View.OnClickListener {
	final VoteNewActivity activity;

	AlbumClickListener(VoteNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		this.activity.startActivityForResult(intent, 2);
	}
}
