/*
 * Dismisses whatever popup the PopupHolder holds at click time, not a window captured at
 * construction. MyCenterClickListener sets it on the avatar picker's root view.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/** 关闭弹出选项 */
final class DismissPopupClickListener implements View.OnClickListener {

    DismissPopupClickListener(PopupHolder popupHolder) {
        this.holder = popupHolder;
    }

    @Override
    public final void onClick(View view) {
        holder.popupWindow.dismiss();
    }
    
    private final PopupHolder holder;
}
