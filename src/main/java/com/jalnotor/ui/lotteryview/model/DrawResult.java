package com.jalnotor.ui.lotteryview.model;

public final class DrawResult {
    public int key;
    public int count;
    public String label;
    public int minValue;
    public int maxValue;
    public int total;

    /**
     * Sets every field except count, which starts at 0; note total comes second, before label.
     */
    public DrawResult(int key, int total, String label, int min, int max) {
        this.key = key;
        this.total = total;
        this.label = label;
        this.minValue = min;
        this.maxValue = max;
    }
}
