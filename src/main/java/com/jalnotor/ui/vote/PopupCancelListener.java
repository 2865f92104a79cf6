/*
 * Cancel button of the delete popup; it closes the popup window without deleting anything.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {
   private final VoteDeletePopup owner;

   PopupCancelListener(VoteDeletePopup owner) {
      this.owner = owner; 
   }

   @Override
   public final void onClick(View v) {
      this.owner.popupWindow.dismiss();
   }
}
