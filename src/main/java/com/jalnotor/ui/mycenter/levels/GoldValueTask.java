/*
 * Fetches the user's gold balance from the server and caches it locally. The value arrives
 * URL-encoded and AES-encrypted with a cipher keyed by the user id. After URL-decoding, decryption
 * and int parsing it is saved as user config usrconf_gold_value, and GoldTaskManager then syncs
 * prentice gold. A failed request does nothing, and any later exception is printed and swallowed.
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

final class GoldValueTask implements Runnable {

    private final Context context;
    final GoldManager owner;

    GoldValueTask(GoldManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    // methods
    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        HttpResult result = ApiClient.requestStream("/lottory/user/gold_value.json", params, HttpMethod.POST);
        if (result.isSuccess()) {
            try {
                JsonWrapper wrapper = new JsonWrapper(result.errorMessage);
                long goldValue = 0;
                String uid = PrefStore.getUid(context);
                // Without a valid uid there is no cipher key, so decoding and saving are skipped
                // but the prentice gold sync still runs.
                if (CommonUtils.isValidText(uid)) {
                    String goldValueText = wrapper.getString("gold_value");
                    goldValueText = owner.urlDecode(goldValueText);
                    // Decrypted text that is not an int throws NumberFormatException, which skips
                    // both the save and the prentice gold sync.
                    goldValue = Integer.parseInt(AesCipher.getInstance(uid).decrypt(goldValueText));
                    DatabaseStore.INSTANCE.saveUserConfig("usrconf_gold_value", "" + goldValue, context);
                }
                GoldTaskManager.getInstance().syncPrenticeGold();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
