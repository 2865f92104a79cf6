/*
 * Confirm button of the delete popup; it runs DeleteVoteTask on the shared executor so the network
 * call stays off the UI thread.
 */
package com.jalnotor.ui.vote;

import android.view.View;
import com.jalnotor.common.util.CommonUtils;

final class DeleteClickListener implements View.OnClickListener {
   final VoteDeletePopup owner;

   DeleteClickListener(VoteDeletePopup owner) {
      this.owner = owner; 
   }

   @Override
   public final void onClick(View v) {
      CommonUtils.executor.execute(new DeleteVoteTask(this));
   }
}
