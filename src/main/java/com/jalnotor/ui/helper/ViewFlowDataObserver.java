/*
 * Keeps a ViewFlow in step with its adapter: on change it records which adapter position holds the
 * displayed child, then refreshes the views.
 */
package com.jalnotor.ui.helper;

import android.database.DataSetObserver;
import android.view.View;

final class ViewFlowDataObserver extends DataSetObserver {

    final ViewFlow flow;

    ViewFlowDataObserver(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onChanged() {
        final View v = flow.getChildAt(flow.currentBufferIndex);
        // If no child exists there or no item matches, the previous currentAdapterIndex is kept.
        if (v != null) {
            for (int i = 0; i < flow.adapter.getCount(); i++) {
                if (v.equals(flow.adapter.getItem(i))) {
                    flow.currentAdapterIndex = i;
                    break;
                }
            }
        }
        flow.refreshViews();
    }

    @Override
    public final void onInvalidated() {
    }
}
