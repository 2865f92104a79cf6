/*
 * Fetches the user's score from the server and caches it locally. The score_value field is
 * URL-decoded, AES-decrypted with a cipher keyed by the user id and parsed as an int, then saved
 * as user config usrconf_score_value. A failed request does nothing, and later exceptions are
 * printed and swallowed, leaving the cached value unchanged.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;

final class ScoreValueTask implements Runnable {

    private final Context context;
    final GoldManager owner;

    ScoreValueTask(GoldManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    // methods
    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        HttpResult result = ApiClient.requestStream("/lottory/user/score_value.json", params, HttpMethod.POST);
        if (result.isSuccess()) {
            try {
                JsonWrapper wrapper = new JsonWrapper(result.errorMessage);
                long scoreValue = 0;
                String uid = PrefStore.getUid(context);
                // Without a valid uid there is no cipher key, so nothing is decoded or saved.
                if (CommonUtils.isValidText(uid)) {
                    String scoreValueText = wrapper.getString("score_value");
                    scoreValueText = owner.urlDecode(scoreValueText);
                    // Integer.parseInt limits the score to int range even though the local is a
                    // long; non-numeric text throws and skips the save.
                    scoreValue = Integer.parseInt(AesCipher.getInstance(uid).decrypt(scoreValueText));
                    DatabaseStore.INSTANCE.saveUserConfig("usrconf_score_value", "" + scoreValue, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
