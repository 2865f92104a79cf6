/*
 * Pairs an anchor view with the popup window shown against it; it holds no logic.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupHolder {
	public View anchorView;
	public PopupWindow popupWindow;
}
