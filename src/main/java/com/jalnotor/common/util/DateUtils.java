package com.jalnotor.common.util;

import java.util.Date;

public final class DateUtils {

	private static final DateFormat dayFormat = new DateFormat();

	/**
	 * Today's date as "yyyy-MM-dd", the key of the day's gold count.
	 */
	public static String todayKey() {
		return dayFormat.get().format(new Date());
	}
}
