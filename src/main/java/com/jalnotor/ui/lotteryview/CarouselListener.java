/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.jalnotor.ui.lotteryview;

public interface CarouselListener {
}
