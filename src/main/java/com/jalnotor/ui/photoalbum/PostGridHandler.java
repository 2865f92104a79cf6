/*
 * Handles message 1 from PhotoLoadTask by telling the activity's grid adapter to redraw, on this
 * handler's thread; other message codes only reach the base Handler.
 */
package com.jalnotor.ui.photoalbum;

import android.os.Handler;
import android.os.Message;

final class PostGridHandler extends Handler {
    
    final PostGridAdapter adapter;
    
    PostGridHandler(PostGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            adapter.activity.adapter.notifyDataSetChanged();
            break;
        }
        super.handleMessage(msg);
    }
}
