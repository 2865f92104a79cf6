package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnotor.common.util.CommonUtils;

final class CommentInputClickListener implements View.OnClickListener
{
    final CommentView panel;
    private final Activity activity;

    CommentInputClickListener(final CommentView panel, final Activity activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View source) {
        // Without a cached user, only the login prompt opens; with one, the button is swapped for
        // the input panel and the keyboard is requested.
        if (CommonUtils.hasCachedUser(this.activity)) {
            this.panel.commentButton.setVisibility(View.GONE);
            this.panel.inputPanel.setVisibility(View.VISIBLE);
            this.panel.commentInput.requestFocus();
            ((InputMethodManager) this.panel.commentInput.getContext().getSystemService("input_method")).showSoftInput(this.panel.commentInput, 0);
        } else {
            this.panel.loginChecker.show();
        }
    }
}
