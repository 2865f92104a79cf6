/*
 * Forwards each touch on its view to VoteNewActivity.onTouchEvent, then returns false so the view
 * itself still handles the event.
 */
package com.jalnotor.ui.vote;

import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardTouchListener implements View.OnTouchListener {
	final VoteNewActivity activity;

	HideKeyboardTouchListener(VoteNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.activity.onTouchEvent(event);
		return false;
	}
}
