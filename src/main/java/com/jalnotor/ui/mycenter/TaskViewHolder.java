/*
 * Holds one task row's five text views so TaskAdapter can rebind a reused row without
 * findViewById. The package-visible constructor ignores its byte argument.
 */
package com.jalnotor.ui.mycenter;

import android.widget.TextView;

/**
 * Task list item view holder
 */
final class TaskViewHolder {
    final TaskAdapter owner;
    TextView titleView;
    TextView countView;
    TextView totalView;
    TextView rewardView;
    TextView hintView;

    private TaskViewHolder(TaskAdapter owner) {
        this.owner = owner;
    }

    TaskViewHolder(TaskAdapter owner, byte unused) {
        this(owner);
    }
}
