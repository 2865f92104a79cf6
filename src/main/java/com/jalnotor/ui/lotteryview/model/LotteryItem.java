package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;

/**
 * One cell of the lucky show grid: the lottery it comes from, the prize name, the number drawn
 * and the time.
 */
public final class LotteryItem implements Serializable {
    public long lotteryId;
    public String name;
    public String number;
    public long time;
}
