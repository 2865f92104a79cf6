/*
 * Cancel button of the label editor built by ShowEditDialogListener; it cancels the dialog held in
 * menu.dialog without saving the text.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class EditCancelListener implements View.OnClickListener
{
    final ShowEditDialogListener parent;

    EditCancelListener(final ShowEditDialogListener showEditDialogListener) {
        this.parent = showEditDialogListener;
    }

    @Override
    public final void onClick(final View source) {
        this.parent.menu.dialog.cancel();
    }
}
