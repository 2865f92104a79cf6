package com.jalnotor.ui.lotteryview.model;

public final class DrawResult {
    public int key;
    public int count;
    public String label;
    public int minValue;
    public int maxValue;
    public int total;

    /**
     * Sets every field except total, which starts at 0; the task id (count) comes second.
     */
    public DrawResult(int key, int count, String label, int min, int max) {
        this.key = key;
        this.count = count;
        this.label = label;
        this.minValue = min;
        this.maxValue = max;
    }
}
