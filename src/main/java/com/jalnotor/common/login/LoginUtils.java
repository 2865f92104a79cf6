/*
 * Builds rows for the login-option list and checks whether a local user session exists.
 */
package com.jalnotor.common.login;

import android.content.Context;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginUtils {
	public static void addItem(List list, String text, int logo) {
		Map map = new HashMap();
		map.put("text", text);
		// The id is stored as a string, and LoginItemAdapter turns it back into an int with
		// Integer.parseInt.
		map.put("logo", String.valueOf(logo));
		list.add(map);
	}

	public static boolean isLoggedIn(Context context) {
		// The result is true only when a stored uid and a current database user both exist; either
		// one missing gives false.
		if ((PrefStore.getWejoyUid(context) != null)
				&& (DatabaseStore.INSTANCE.getCurrentUser(context) != null)) {
			return true;
		}
		return false;
	}
}
