/*
 * Shared by the popup click listeners, which use its context and dismiss its popupWindow.
 */
package com.jalnotor.ui.vote;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class VotePopupHolder {
	public Context context;
	public PopupWindow popupWindow;
	public View anchorView;

	public VotePopupHolder() {
	}
}
