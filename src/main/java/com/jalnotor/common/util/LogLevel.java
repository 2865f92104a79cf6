/*
 * Levels checked against LogUtils.level to decide whether debug and info messages print.
 */
package com.jalnotor.common.util;

public enum LogLevel {
	
	DEBUG,
	INFO,
	WARN,
	ERROR
	
}
