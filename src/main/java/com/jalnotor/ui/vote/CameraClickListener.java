/*
 * Launches the system camera for a new vote photo, having it write the picture into a freshly
 * inserted media-store image entry.
 */
package com.jalnotor.ui.vote;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final VoteNewActivity activity;

	CameraClickListener(VoteNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		ContentValues values = new ContentValues();

		values.put("title", VoteNewActivity.newCameraFileName());
		// The URI is stored on the activity before launch because the camera writes the image to
		// this URI rather than returning it.
		this.activity.imageUri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		intent.putExtra("output", this.activity.imageUri);
		this.activity.startActivityForResult(intent, 1);
	}
}
