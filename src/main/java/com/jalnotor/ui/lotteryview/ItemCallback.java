/*
 * Callback interface that receives one Comment once it is ready.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.ui.lotteryview.model.Comment;

public interface ItemCallback {

    void onItemReady(Comment item);

}
