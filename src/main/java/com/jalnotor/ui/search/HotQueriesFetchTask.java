/*
 * Fetches hot search queries with a POST that carries the common parameters. It stores the
 * result's errorMessage text under the user config key usr_hot_queries. It then posts
 * SearchHotQueryRunnable to the activity's handler, so loadHotQueries runs on that handler's
 * thread after the save.
 */
package com.jalnotor.ui.search;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;

final class HotQueriesFetchTask implements Runnable {

    final LotterySearchActivity activity;

    HotQueriesFetchTask(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParamList pl = ApiClient.buildCommonParams();
        try {
            HttpResult r = ApiClient.requestStream("/lottory/search/get_hot_querys.json", pl, HttpMethod.POST);
            if (r.isSuccess()) {
                DatabaseStore.INSTANCE.saveUserConfig("usr_hot_queries", r.errorMessage, activity.context);
                activity.handler.post(new SearchHotQueryRunnable(activity));
            }
        } catch (Exception e) {
        }
    }
}
