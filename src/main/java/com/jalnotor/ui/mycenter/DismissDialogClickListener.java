/*
 * Closes the CenterDialog it was built with when the attached view is tapped.
 * MyCenterClickListener attaches it to the nickname dialog's cancel button.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	DismissDialogClickListener(MyCenterClickListener centerClickListener, CenterDialog centerDialog) {
        this.outer = centerClickListener;
        this.dialog = centerDialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
    private final MyCenterClickListener outer;
    private final CenterDialog dialog;
}
