package com.jalnotor.common.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put. A key put again replaces its value.
 */
public final class ParamList {

	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putInt(String key, int value) {
		values.put(key, String.valueOf(value));
	}

	public void putLong(String key, long value) {
		values.put(key, String.valueOf(value));
	}

	public int size() {
		return values.size();
	}
}
