/*
 * Holder for a QuickActionMenu row that caches the row view and its three text views. The
 * package-visible constructor delegates to the private one.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.widget.TextView;

final class QuickActionViewHolder {
    View view;
    TextView firstTextView;
    TextView secondTextView;
    TextView thirdTextView;
    final QuickActionMenu menu;

    private QuickActionViewHolder(final QuickActionMenu menu) {
        this.menu = menu;
    }

    QuickActionViewHolder(final QuickActionMenu menu, final byte b) {
        this(menu);
    }
}
