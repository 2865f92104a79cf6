package com.jalnotor.ui.lotteryview.model;

/**
 * Carries a titled, selectable choice with an arbitrary attached payload.
 */
public final class Option {
    public String title;
    public String subtitle;
    public boolean selected;
    public Object payload;
}
