/*
 * Gives each thread its own SimpleDateFormat for date plus 24-hour time text, because one instance
 * must not be shared across threads.
 */
package com.jalnotor.common.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
final class DateTimeFormat extends ThreadLocal<SimpleDateFormat> {
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    }
}
