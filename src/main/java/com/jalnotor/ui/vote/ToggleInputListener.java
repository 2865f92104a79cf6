/*
 * Shows or hides the comment input panel on each tap, and closes the soft keyboard either way.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class ToggleInputListener implements View.OnClickListener {
    final VoteShowActivity activity;

    ToggleInputListener(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View inputView = activity.inputView;
        if (inputView.getVisibility() == View.VISIBLE) {
            inputView.setVisibility(View.GONE);
        } else {
            inputView.setVisibility(View.VISIBLE);
        }
        // The keyboard is hidden through the window token of inputEdit, the field that holds the
        // focus for typing.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
    }
}
