/*
 * Holds one pre_load_data entry; the three ids start at -1 until set.
 */
package com.jalnotor.ui.lotteryview.model;

//JSON叶子节点 pre_load_data
public final class PreLoadItem implements java.io.Serializable {
    public long preLoadId;
    public long lotteryId;
    public long itemId;
    public long sequence;
    {
        preLoadId=-1;
        lotteryId=-1;
        itemId=-1;
    }
}
