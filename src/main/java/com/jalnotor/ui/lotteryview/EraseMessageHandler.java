/*
 * Receives prize-report outcomes for an EraseView. ReportPrizeTask sends message 35 after a
 * successful report and message 36 after a failed one. Each case acts only when obj holds a prize
 * and a result callback is set.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.lotteryview.model.PreLoadItem;

final class EraseMessageHandler extends Handler
{
    private PreLoadItem prize;
    final EraseView view;

    EraseMessageHandler(final EraseView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            // For message 35 with both a prize and a callback, the result is shown and
            // resultShown is set; otherwise nothing happens.
            case 35: {
                this.prize = (PreLoadItem) message.obj;
                if (this.prize != null && this.view.resultCallback != null) {
                    this.view.resultCallback.showResult(this.view.lotteryData, this.prize);
                    this.view.resultShown = true;
                    return;
                }
                break;
            }
            // Here showPrize receives null, and resultShown is left as it was.
            case 36: {
                this.prize = (PreLoadItem) message.obj;
                if (this.prize != null && this.view.resultCallback != null) {
                    this.view.resultCallback.showPrize(null);
                }
                break;
            }
            default:
                break;
        }
    }
}
