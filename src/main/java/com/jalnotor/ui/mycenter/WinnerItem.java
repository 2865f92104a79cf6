package com.jalnotor.ui.mycenter;

import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.util.ArrayList;

/**
 * One winner show, filled by WinnerShowActivity from "winner_show".
 */
final class WinnerItem {
	long userId;
	long showId;
	String userName;
	long timestamp;
	String avatarUrl;
	String showText;
	/** Passed whole to the full-size viewer as a Serializable extra. */
	ArrayList picUrls = new ArrayList();
	String winItemName;
	String winItemDesc;
	String winItemPicUrl;
	LotteryDetail lottery;
	/** 1 once the user has liked the show. */
	int liked;
	int likeCount;
}
