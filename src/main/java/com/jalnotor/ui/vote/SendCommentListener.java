/*
 * Send button of the comment input: it strips whitespace and line breaks from the typed text and
 * submits it if anything is left.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class SendCommentListener implements View.OnClickListener {
    final VoteShowActivity activity;

    SendCommentListener(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String inputContent = activity.inputEdit.getText().toString();
        if (inputContent != null) {
            // CR, tab, LF and form feed are removed anywhere in the text, so "a\nb" becomes "ab"
            // and text made only of breaks becomes empty.
            inputContent = inputContent.trim().replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "").replaceAll("\f", "");
            if (!inputContent.isEmpty()) {
                VoteShowActivity.sendComment(activity, inputContent);
                VoteShowActivity.resetInput(activity);
            }
        }
        // The field is cleared even when nothing was sent.
        activity.inputEdit.setText("");
    }
}
