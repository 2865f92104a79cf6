/*
 * Fetches how many vote activities the user has and caches the count in user config under
 * "usrvote_count". Nothing is sent to the UI. A zero or negative count leaves the stored value
 * untouched, and any exception is logged and swallowed, so a failed request also keeps the old
 * cached value.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

/** 异步载入投票活动数量  */
final class LoadVoteActCountTask implements Runnable {

    LoadVoteActCountTask(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        try {
            HttpResult result = ApiClient.requestStream("/lottory/vote/user_act_count.json",
                    params, HttpMethod.POST);
            if (result.isSuccess()) {
                JsonWrapper json = new JsonWrapper(result.errorMessage);
                int voteActCount = json.getInt("vote_act_count");
                if (voteActCount > 0) {
                    // The count is stored as text; for example, 7 is saved as "7".
                    DatabaseStore.INSTANCE.saveUserConfig("usrvote_count",
                            voteActCount + "", activity.context);
                }
            }
        } catch (Exception ex) {
            LogUtils.logException("MyCenterActivity.loadVote", ex);
        }
    }

    private final MyCenterActivity activity;

}
