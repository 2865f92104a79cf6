/*
 * Dialog that uses the ShowDialog style; its dialog_fix_name content is set in onCreate, so those
 * views exist only once the dialog is created.
 */
package com.jalnotor.ui.mycenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalnotor.R;

public final class CenterDialog extends Dialog {
    Context context;

    public CenterDialog(Context context) {
        super(context, R.style.ShowDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_fix_name);
    }
}
