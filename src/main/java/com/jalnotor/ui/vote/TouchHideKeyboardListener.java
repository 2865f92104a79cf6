/*
 * Touch listener that hides the comment input panel as soon as a touch starts on the view.
 */
package com.jalnotor.ui.vote;

import android.view.MotionEvent;
import android.view.View;
import widget.util.ViewHelper;

final class TouchHideKeyboardListener implements View.OnTouchListener {
    final VoteShowActivity activity;

    TouchHideKeyboardListener(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewHelper.hide(activity.inputView);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
