/*
 * Callback interface that receives a whole list of loaded items.
 */
package com.jalnotor.ui.lotteryview;

import java.util.List;

public interface ListCallback {

    void onItemsLoaded(List items);

}
