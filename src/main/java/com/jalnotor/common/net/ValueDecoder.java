/*
 * Turns a decimal number string into a string of hex-like characters. It adds a fixed offset to
 * the number and writes the sum in decimal. Each digit is then replaced by the entry six places
 * further along a shuffled list of sixteen characters, wrapping at the end. Null or zero input
 * returns a fixed string instead.
 */
package com.jalnotor.common.net;

import java.util.ArrayList;
import java.util.List;

public final class ValueDecoder {
	private static long offset = 105300367091358750L;
	private static int shift = 6;
	private static final List alphabet = new ArrayList();
	static {
		alphabet.add("7");
		alphabet.add("b");
		alphabet.add("2");
		alphabet.add("d");
		alphabet.add("a");
		alphabet.add("5");
		alphabet.add("1");
		alphabet.add("e");
		alphabet.add("0");
		alphabet.add("9");
		alphabet.add("c");
		alphabet.add("3");
		alphabet.add("6");
		alphabet.add("4");
		alphabet.add("f");
		alphabet.add("8");
	}

	public static String decode(String value) {
		// Long.parseLong throws NumberFormatException for non-numeric text, and the long sum wraps
		// silently if it overflows.
		if (value == null || Long.parseLong(value) == 0) {
			return "6f3bffb21f86b2513f";
		}
		String offseted = String.valueOf(Long.valueOf(value) + offset),
				ret = "";
		for (int i = 0; i < offseted.length(); i++) {
			String c = offseted.substring(i, i + 1);
			int idx = alphabet.indexOf(c),
					len = alphabet.size();
			String cc = null;
			if (idx >= 0 && idx < len) {
				// Example: "7" sits at index 0 and becomes index 6, "1"; "8" sits at index 15, so
				// 21 wraps to 5, "5".
				idx += shift;
				if (idx > len - 1) {
					cc = (String)alphabet.get(idx - len);
				} else {
					cc = (String)alphabet.get(idx);
				}
			}
			ret += cc;
		}
		return ret;
	}
}
