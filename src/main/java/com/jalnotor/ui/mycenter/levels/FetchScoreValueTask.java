/*
 * Fetches the user's score from the server in the background, decrypts it with the uid-keyed AES
 * cipher and caches it under usrconf_score_value. It returns the score to a GoldValueCallback on
 * the main thread. Unlike the gold fetch, it does not wait for login before posting.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;

public final class FetchScoreValueTask extends AsyncTask<Object, Object, Object> {
  final GoldManager owner;
  
  private Integer fetchScoreValue() {
    HttpResult result = ApiClient.requestStream(
        "/lottory/user/score_value.json", 
        ApiClient.buildCommonParams(), 
        HttpMethod.POST);
    
    if (result.isSuccess()) {
      try {
        JsonWrapper json = new JsonWrapper(result.errorMessage);
        String userId = PrefStore.getUserUid(context);
        int score = 0;
        // Without a valid uid the method still returns 0 but leaves the cached score untouched.
        if (CommonUtils.isValidText(userId)) {
          // score_value is URL-decoded before decryption, the same order the gold fetch uses.
          String str = GoldManager.urlDecode(json.getString("score_value"));
          score = Integer.parseInt(AesCipher.getInstance(userId).decrypt(str));
          DatabaseStore.INSTANCE.saveUserConfig(
              "usrconf_score_value", 
              new StringBuilder(String.valueOf(score)).toString(), 
              context);
        }
        return score;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached on a failed request or any exception, so the callback receives null instead of a
    // number.
    return null;
  }

  public Context context;
  public GoldValueCallback callback;
  
  
  public FetchScoreValueTask(GoldManager goldManager, Context context, GoldValueCallback callback) {
    owner = goldManager;
    this.context = context;
    this.callback = callback;
  }

  @Override
  protected final Object doInBackground(Object... os) {
    return fetchScoreValue();
  }

  @Override
  protected final void onPostExecute(Object o) {
    Integer value = (Integer) o;
    super.onPostExecute(value);
    // Runs on the main thread; the callback has to accept a null value.
    callback.onResult(value);
  }
}
