/*
 * Clears all notices when the confirm item of the notice popup is tapped. It marks the store as
 * cleared, sets the unread count to zero, deletes the stored rows, closes the popup and posts
 * message 4096 so NoticeHandler empties the on-screen list.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.view.View;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.service.notice.NoticeStore;

final class ClearNoticeClickListener implements android.view.View.OnClickListener
{
    final NoticePopup popup;

    ClearNoticeClickListener(NoticePopup noticepopup)
    {
        popup = noticepopup;
    }

    @Override
    public final void onClick(View view)
    {
        NoticeStore.setUnreadCount(popup.context, "notice_has_cleared", 1);
	Context context = popup.context;
        NoticeStore.setUnreadCount(context, "notice_unread", 0);
	// A null where clause makes delete remove every row of wejoy_notice.
	DatabaseStore.INSTANCE.getDatabase(context).delete("wejoy_notice", null, null);
        popup.popupWindow.dismiss();
        popup.activity.handler.obtainMessage(4096).sendToTarget();
    }
}
