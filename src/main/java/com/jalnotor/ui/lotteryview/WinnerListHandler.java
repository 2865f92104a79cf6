/*
 * Main-thread handler for the winner list section that turns messages from the polling and
 * load-more tasks into list and view changes. Replacing the list on what 1 calls panel.reload,
 * while appending on what 3 only notifies the adapter.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.lotteryview.model.Winner;

import java.util.List;

final class WinnerListHandler extends Handler {
	final WinnerListSection panel;

	WinnerListHandler(WinnerListSection panel) {
		 this.panel = panel;
	}
	
	@SuppressWarnings("unchecked")
	public final void handleMessage(final Message msg) {
        switch (msg.what) {
        // What 1 is the first page from WinnerPollTask; it replaces the list. arg1 carries the total
        // winner count and obj a List<Winner>.
        case 1:
            if (panel.detailText != null) {
                panel.detailText.setVisibility(View.GONE);
            }
            panel.lottery.winnerCount = msg.arg1;
            panel.winners.clear();
            for(Winner winner : (List<Winner>)msg.obj) {
            	panel.winners.add(winner);
            }
            panel.reload();
            break;
        // What 2 is a failed try from WinnerPollTask: the detail text is shown and gains one dot
        // per try, so "text" becomes "text." and then "text..".
        case 2:
            if (panel.detailText != null) {
                panel.detailText.setVisibility(View.VISIBLE);
                CharSequence text = panel.detailText.getText();
                text = text + ".";
                panel.detailText.setText(text);
            }
            break;
        // What 3 is a later page from LoadMoreTask; its winners are appended to the current list.
        case 3:
        	List<Winner> list = (List<Winner>)msg.obj;
            // An empty page shows a toast and hides the load-more view, so no further page can be
            // asked for.
            if (list.isEmpty()) {
            	UIHelper.showToast(panel.activity, "没有更多中奖名单");
            	panel.moreView.setVisibility(View.GONE);
            }
            panel.winners.addAll(list);
            panel.winnerAdapter.notifyDataSetChanged();
            break;
        }
    }
}
