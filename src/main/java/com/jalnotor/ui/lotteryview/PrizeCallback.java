/*
 * Callback that receives the PreLoadItem chosen as the prize.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.ui.lotteryview.model.PreLoadItem;

public interface PrizeCallback
{
    void onPrizeChosen(PreLoadItem prize);
}
