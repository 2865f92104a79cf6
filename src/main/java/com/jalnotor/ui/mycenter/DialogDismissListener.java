/*
 * Closes the popup window held by the given PopupHolder when the attached view is clicked;
 * popupWindow must be set before the first click.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Click listener that dismisses a dialog
 */
final class DialogDismissListener implements View.OnClickListener {
    final PopupHolder dialog;

    DialogDismissListener(final PopupHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.popupWindow.dismiss();
    }
}
