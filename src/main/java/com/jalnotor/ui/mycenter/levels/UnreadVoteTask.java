/*
 * Asks the server how many votes are newer than the highest vote id the user has read. A positive
 * count is stored and passed to GoldManager's listener, and any failure is swallowed silently.
 */
package com.jalnotor.ui.mycenter.levels;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.JalnoTorApp;

final class UnreadVoteTask implements Runnable {

    final GoldManager owner;

    UnreadVoteTask(GoldManager owner) {
        this.owner = owner;
    }

    // methods
    @Override
    public final void run() {
        try {
            int unreadVote = 0;
            ParamList params = ApiClient.buildCommonParams();
            params.putString("skip_scheck", "1");
            // since_id comes from the stored highest read vote id, so the count covers only votes
            // after it.
            params.putLong("since_id", PrefStore.getMaxReadedVoteId(JalnoTorApp.appContext));
            HttpResult result = ApiClient.requestStream("/lottory/vote/new_vote_unread.json", params, HttpMethod.POST);
            if (result.isSuccess()) {
                JsonWrapper wrapper = new JsonWrapper(result.errorMessage);
                unreadVote = wrapper.getInt("new_vote_count");
                // A zero count neither stores nor notifies, so a previously saved unread count
                // stays as it was.
                if (unreadVote > 0) {
                    PrefStore.saveNewVoteUnread(JalnoTorApp.appContext, unreadVote);
                    // The listener is read from the shared GoldManager and may be unset, hence the
                    // null check.
                    if (owner.listener != null) {
                        owner.listener.onAmount(unreadVote);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
