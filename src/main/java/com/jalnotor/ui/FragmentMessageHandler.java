/*
 * Applies fragment list updates on the handler's thread. Only message 0 is acted on, and any other
 * code is ignored.
 */
package com.jalnotor.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FragmentMessageHandler extends Handler {
    final MainActivityFragment fragment;

    FragmentMessageHandler(MainActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Message 0 hides the loading icon and tells the shared adapter that its rows
                // changed.
                fragment.loadingView.setVisibility(View.GONE);
                fragment.listAdapter.notifyDataSetChanged();
                return;
        }
    }
}
