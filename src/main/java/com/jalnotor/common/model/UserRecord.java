package com.jalnotor.common.model;

/**
 * A tab: its id (passed to the tab's fragment) and its label.
 */
public final class UserRecord {
	public Integer uid;
	public String label;
}
