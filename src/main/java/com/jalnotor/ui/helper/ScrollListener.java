package com.jalnotor.ui.helper;

/**
 * Told the vertical scroll position of a LotteryScrollView each time it changes.
 */
public interface ScrollListener {

    void onScroll(int scrollY);
}
