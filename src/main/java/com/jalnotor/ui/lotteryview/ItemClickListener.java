/*
 * Turns a carousel slot click into its option through the slot's Integer tag. It passes the
 * option's payload to stateListener, or to recordListener when stateListener is null.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

import com.jalnotor.ui.lotteryview.model.Option;

final class ItemClickListener implements View.OnClickListener {
	final LotteryPanel host;
	
	ItemClickListener(LotteryPanel host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
        Object tag = paramView.getTag();
        // Slots with a null tag hold no item.
        if (tag != null) {
        	int index = (Integer) tag;
        	Option option = host.items.get(index);
            if (host.stateListener != null) {
                host.stateListener.onResult(option.payload);
            } else {
                host.recordListener.onResult(option.payload);
            }
        }
    }
}
