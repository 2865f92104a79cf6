/*
 * Gives each thread its own SimpleDateFormat for year-month-day text, because one SimpleDateFormat
 * must not be shared across threads.
 */
package com.jalnotor.common.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
final class DateFormat extends ThreadLocal<SimpleDateFormat> {
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
    }
}
