package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;

import com.jalnotor.common.util.JsonWrapper;

/**
 * One cell of the lucky show grid: the lottery it comes from, the prize name, the lucky user drawn
 * and the draw time.
 */
public final class LotteryItem implements Serializable {
    public long lotteryId;
    public String name;
    public String number;
    public long time;

    public final void parse(JsonWrapper jsonWrapper) {
        lotteryId = jsonWrapper.getLong("lottory_id");
        name = jsonWrapper.getString("name");
        number = jsonWrapper.getString("number");
        time = jsonWrapper.getLong("time");
    }
}
