/*
 * Fetches the user's gold total from the server on a background thread, stores it locally and
 * hands it to a callback on the main thread. doInBackground runs fetchGoldValue, which first waits
 * briefly for login and then posts the request. It decrypts the returned value with an AES cipher
 * keyed by the user uid and saves it under usrconf_gold_value. onPostExecute then passes the
 * Integer, or null on failure, to the GoldValueCallback.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;

public final class FetchGoldValueTask extends AsyncTask<Object, Object, Object> {
  final GoldManager owner;
  
  private Integer fetchGoldValue() {
    // 等待登录完成
    int i = 1;
    while (!LoginUtils.isLoggedIn(context)) {
      int k = i + 1;
      if (i > 30) {
        break;
      }
      try {
        Thread.sleep(k * 10);
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }
      i = k;
    }
    
    HttpResult result = ApiClient.requestStream(
        "/lottory/user/gold_value.json", ApiClient.buildCommonParams(), HttpMethod.POST);
    
    if (result.isSuccess()) {
      try {
        // The response body is read from result.errorMessage and parsed as JSON.
        JsonWrapper wrapper = new JsonWrapper(result.errorMessage);
        String uid = PrefStore.getUserUid(context);
        int j = 0;
        // With no usable uid there is no decryption key, so 0 is returned and nothing is saved.
        if (!CommonUtils.isValidText(uid))
          return j;
        
        String str = wrapper.getString("gold_value");
        j = Integer.parseInt(
            AesCipher.getInstance(uid).decrypt(GoldManager.urlDecode(str)));
        DatabaseStore.INSTANCE.saveUserConfig(
            "usrconf_gold_value", new StringBuilder(String.valueOf(j)).toString(), context);
        return j;
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    
    // Reached on a failed request or any parse or decrypt error, so the callback receives null
    // rather than 0.
    return null;
  }
  
  public Context context;
  public GoldValueCallback callback;
  
  public FetchGoldValueTask(GoldManager goldManager, Context context, GoldValueCallback callback) {
    owner = goldManager;
    this.context = context;
    this.callback = callback;
  }

  @Override
  protected final Object doInBackground(Object... os) {
    return fetchGoldValue();
  }

  @Override
  protected final void onPostExecute(Object object) {
    Integer value = (Integer) object;
    super.onPostExecute(value);
    callback.onResult(value);
  }


}
