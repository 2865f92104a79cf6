/*
 * Treats the result as a Comment and opens UserProfileActivity for its userId from the panel's
 * activity; any other result type throws ClassCastException.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;

import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.user.UserProfileActivity;

final class UserProfileOpener implements ResultCallback {
	
	final LotteryPanel host;
	
	UserProfileOpener(LotteryPanel host) {
		this.host = host;
	}

	@Override
	public final void onResult(final Object result) {
		Comment lastestComment = (Comment) result;
        Intent intent = new Intent(host.activity, UserProfileActivity.class);
        intent.putExtra("uid", lastestComment.userId);
        host.activity.startActivity(intent);
	}
}
