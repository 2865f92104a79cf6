/*
 * Background job that asks the server to delete the vote held by the popup; it posts success to
 * DeleteHandler and shows a toast on failure.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.ui.helper.ToastHelper;

final class DeleteVoteTask implements Runnable {
   private final DeleteClickListener parent;

   DeleteVoteTask(DeleteClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      ParamList params = ApiClient.buildCommonParams();
      // detail is set by VoteDeletePopup.show, which runs before the delete button exists, so it
      // is filled by the time this runs.
      params.putLong("vote_id", this.parent.owner.detail.voteId);

      try {
         HttpResult e = ApiClient.requestStream("/lottory/vote/del.json", params, HttpMethod.POST);
         if(e.isSuccess()) {
            parent.owner.handler.obtainMessage(65281).sendToTarget();
         } else {
            // A non-success result and a thrown exception show different message ids, and the
            // popup stays open in both cases.
            ToastHelper.showMessage(parent.owner.context, 39027);
         }
      } catch (Exception e) {
         ToastHelper.showMessage(parent.owner.context, 39028);
      }
   }

}
