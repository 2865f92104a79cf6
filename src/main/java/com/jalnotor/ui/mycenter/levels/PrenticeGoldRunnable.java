/*
 * Claims prentice gold earned since the last synced id and adds it to the local total. run sends
 * the stored since_id, saves the returned max_since_id when positive and decrypts gold_value with
 * the uid-keyed AES cipher. For a positive amount it calls addGold and asks GoldTaskManager to
 * schedule another run, so claims chain until the server returns nothing more.
 */
package com.jalnotor.ui.mycenter.levels;

import android.text.TextUtils;

import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;

final class PrenticeGoldRunnable implements Runnable {
  final GoldTaskManager manager;
  
  PrenticeGoldRunnable(GoldTaskManager goldTaskManager) {
    manager = goldTaskManager;
  }
  
  @Override
  public final void run() {
    try {
      // 拉取上次的id，获释默认为0
      String sinceIdStr = DatabaseStore.INSTANCE.getUserConfig(
          "usrconf_prentice_gold_sinceid", manager.context);
      // A missing or empty stored id counts as 0.
      long sinceId = 0;
      if (!TextUtils.isEmpty(sinceIdStr)) {
        sinceId = Long.parseLong(sinceIdStr);
      }
      
      // 上传数据，并获取新的提成奖励
      ParamList paramList = ApiClient.buildCommonParams();
      paramList.putLong("since_id", sinceId);
      
      HttpResult result = ApiClient.requestStream(
          "/lottory/prentice_gold.json", paramList, HttpMethod.POST);
      
      if (result.isSuccess()) {
        JsonWrapper jsonWrapper = new JsonWrapper(result.errorMessage);
        long maxSinceId = jsonWrapper.getLong("max_since_id");
        String goldStr = jsonWrapper.getString("gold_value");
        // 如果成功，则获取并解析返回的金币值
        if (goldStr != null) {
          goldStr = GoldTaskManager.urlDecode(goldStr);
          String decryptStr = AesCipher.getInstance(
              PrefStore.getUserUid(manager.context)).decrypt(goldStr);
          int gold = Integer.parseInt(decryptStr);
          
          // Only positive ids are stored, so a reply of 0 leaves the previous id in place.
          if (maxSinceId > 0) {
            DatabaseStore.INSTANCE.saveUserConfig(
                "usrconf_prentice_gold_sinceid", 
                new StringBuilder(String.valueOf(maxSinceId)).toString(), 
                manager.context);
          }

          // 获取本地的最大id，如果返回的金币值为正数，则更新本地金币，并上报
          sinceIdStr = DatabaseStore.INSTANCE.getUserConfig(
              "usrconf_prentice_gold_sinceid", manager.context);
          // Gold is added only if some since id is stored. Example: with none stored, a reply of
          // max_since_id 0 and gold 20 saves nothing, and the 20 is not added.
          if (!TextUtils.isEmpty(sinceIdStr) && gold > 0) {
            GoldTaskManager.getInstance().addGold(manager.context, "学徒奖励", gold);
            // The chain stops when gold is 0 or less, gold_value is absent, the request fails or
            // any step throws.
            manager.syncPrenticeGold(); // 若还有未同步的提成奖励，则继续
          }
        }
      }
    } catch (Exception ex) {
      // Every failure, including a bad number or a decryption error, is swallowed here, which ends
      // the chain.
      ex.printStackTrace();
    }
  }
  
}
