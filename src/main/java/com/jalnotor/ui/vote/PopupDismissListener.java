/*
 * Set on the delete popup's whole content view, so a tap outside the buttons closes the popup.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
   private final VoteDeletePopup owner;

   PopupDismissListener(VoteDeletePopup owner) {
      this.owner = owner; 
   }

   @Override
   public final void onClick(View v) {
      this.owner.popupWindow.dismiss();
   }
}
