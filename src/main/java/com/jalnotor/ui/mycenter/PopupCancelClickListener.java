/*
 * Closes the notice popup without clearing anything; NoticeMoreClickListener attaches it to the
 * menu's cancel item.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class PopupCancelClickListener implements android.view.View.OnClickListener
{
    final NoticePopup popup;

    PopupCancelClickListener(NoticePopup noticepopup)
    {
        popup = noticepopup;
    }

    @Override
    public final void onClick(View view)
    {
        popup.popupWindow.dismiss();
    }
}
