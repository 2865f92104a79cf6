/*
 * Holds analysis figures: total count, available user count, an available user percent, and a
 * top-percent value for each. Callers fill the fields one by one after construction, and any field
 * left unset stays zero.
 */
package com.jalnotor.ui.lotterytools;

final class LotteryAnalysisState {
    public int availableUserCount;
    public float totalCountTopPercent;
    final LotteryAnalysisActivity activity;
    public float availableUserCountTopPercent;
    public float availableUserPercent;
    public float availableUserPercentTopPercent;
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
