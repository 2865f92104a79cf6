/*
 * Connection kinds NetStateManager reports; NONE also covers a network not yet connected.
 */
package com.jalnotor.common.net;

public enum NetworkType {
	NONE, WIFI, MOBILE
}
