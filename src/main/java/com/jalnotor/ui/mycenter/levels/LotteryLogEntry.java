package com.jalnotor.ui.mycenter.levels;

final class LotteryLogEntry {

    // variables
    // public values
    public long lotteryId;
    public int doneTimes;
}
