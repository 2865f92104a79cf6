package com.jalnotor.ui.lotterytools;

final class LotteryAnalysisState {
    public int hitCount;
    public float hitRate;
    final LotteryAnalysisActivity activity;
    public float maxRate;
    public float minRate;
    public float avgRate;
    public int totalCount;

    private LotteryAnalysisState(LotteryAnalysisActivity a) {
        super();
        this.activity = a;
    }

    // Package-level entry to the private constructor
    LotteryAnalysisState(LotteryAnalysisActivity a, byte ignored) {
        this(a);
    }
}
