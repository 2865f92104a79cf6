package com.jalnotor.ui.lotteryview;

/**
 * 标记类型
 */
interface LotteryMarker {
}
