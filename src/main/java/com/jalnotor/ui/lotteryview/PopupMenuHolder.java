package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * State of the share popup menu: its window, context and anchor view.
 */
public final class PopupMenuHolder {
	public View anchor;
	public Context context;
	/**
	 * Replaced on each share click; listeners read it when tapped.
	 */
	public PopupWindow popup;
}
