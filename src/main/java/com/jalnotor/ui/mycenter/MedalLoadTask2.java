/*
 * Posts the common request parameters to the medal endpoint on a background thread and parses the
 * response into HornorData. If the activity's needsFetch flag is set, the data goes to the
 * activity's handler as message 0x1234. The raw response text is then saved under
 * "usr_hornor_data" whether or not a message was sent. A parse failure posts MedalParseErrorTask
 * to the handler so its toast runs on the handler's thread; any other exception is only logged.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.LogUtils;

import java.io.IOException;

/**
 * Asynchronous task for loading user medals
 */
final class MedalLoadTask2 implements Runnable {
    final MyHornorActivity activity;

    MedalLoadTask2(MyHornorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();

        try {
            HttpResult result = ApiClient.requestStream("/lottory/medal/show.json", params, HttpMethod.POST);
            // An unsuccessful result does nothing at all: no message, no saved text and no toast.
            if (result.isSuccess()) {
                try {
                    HornorData hornorData = new HornorData();
                    // The text parsed here comes from the result's errorMessage field. The same
                    // string is what gets saved below.
                    hornorData.parse(result.errorMessage);
                    if (activity.needsFetch) {
                        Message msg = activity.handler.obtainMessage(0x1234);
                        msg.obj = hornorData;
                        msg.sendToTarget();
                    }

                    // Saving happens after the message is sent, so the stored copy is written only
                    // when parsing succeeded.
                    DatabaseStore.INSTANCE.saveUserConfig("usr_hornor_data", result.errorMessage, activity.context);
                } catch (IOException e) {
                    // Parse failed, show error
                    activity.handler.post(new MedalParseErrorTask(this));
                }
            }
        } catch (Exception e) {
            // Exceptions from the request itself, or from saving after a successful parse, are
            // logged under this tag and swallowed.
            LogUtils.logException("MyCenterActivity.loadVote", e);
        }
    }
}
