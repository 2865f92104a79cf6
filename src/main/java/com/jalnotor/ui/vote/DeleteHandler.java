/*
 * Receives DeleteVoteTask's result on the looper of the thread that created the popup.
 */
package com.jalnotor.ui.vote;

import android.os.Handler;
import android.os.Message;
import com.jalnotor.common.util.LogUtils;

final class DeleteHandler extends Handler {
   private final VoteDeletePopup owner;

   DeleteHandler(VoteDeletePopup owner) {
      this.owner = owner; 
   }

   @Override
   public final void handleMessage(Message msg) {
      switch(msg.what) {
      // 65281 is the code DeleteVoteTask sends on success; the handler toasts, tells the listener
      // the vote is gone, then closes the popup.
      case 65281:
         LogUtils.showToast(owner.context, "删除成功");
         owner.listener.onVoteDeleted();
         owner.popupWindow.dismiss();
         break;
      default:
         break;
      }
   }
}
