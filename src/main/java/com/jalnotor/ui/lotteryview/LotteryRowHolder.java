/*
 * Caches one list row's cell views so a recycled row skips view lookups. It also holds the lottery
 * ids last bound to the left and right cells, where 0 means nothing is bound.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class LotteryRowHolder {
	final LotteryRecordAdapter adapter;

    LotteryRowHolder(LotteryRecordAdapter adapter) {
        this.adapter = adapter;
    }

    long lotteryId;
	long rightLotteryId;

	View leftRow;
	TextView leftTitle;
	ImageView leftIcon;
	View leftDivider;
	TextView leftSubtitle;
	TextView leftStatus;

	View rightRow;
	TextView rightTitle;
	ImageView rightIcon;
	View rightDivider;
	TextView rightSubtitle;
	TextView rightStatus;

	View rightTail;
	
}
