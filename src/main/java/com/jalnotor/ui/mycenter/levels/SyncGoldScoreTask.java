/*
 * Uploads the locally held gold total, today's gold and the score to the server in the background,
 * then reports whether both uploads succeeded. Each value is turned into a string, AES-encrypted
 * with a key from the user uid, URL-encoded and posted. The gold request also carries today's date
 * key. The two uploads sit in separate try blocks, so a failing gold upload does not stop the
 * score upload.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.DateUtils;
import com.jalnotor.ui.JalnoTorApp;

public final class SyncGoldScoreTask extends AsyncTask<Object, Object, Object> {
  final GoldManager owner;
  private Context context;
  private SyncResultListener resultListener;
  
  public SyncGoldScoreTask(GoldManager goldManager, Context context, SyncResultListener callback) {
    owner = goldManager;
    this.context = context;
    resultListener = callback;
  }
  
  private Boolean syncGoldAndScore() {
    boolean syncGoldSuccess = false;
    boolean syncScoreSuccess = false;
    
    // 金币
    String goldValue = String.valueOf(GoldTaskManager.getInstance().getGoldValue(context));
    String str = new StringBuilder(goldValue).toString();
    ParamList goldParams = ApiClient.buildCommonParams();
    String userId = PrefStore.getUserUid(JalnoTorApp.appContext);
    
    // 同步金币值
    try {
      String encodedGoldValue = AesCipher.getInstance(userId).encrypt(str.getBytes());
      
      goldParams.putString("gold_value", GoldManager.urlEncode(encodedGoldValue));
      
      // 当日获取金币
      String goldToday = 
          String.valueOf(GoldGotTodayManager.getGoldGotToday(JalnoTorApp.appContext));
      
      String goldTodayStr = new StringBuilder(goldToday).toString();
      String encodedGotToday = 
          AesCipher.getInstance(userId).encrypt(goldTodayStr.getBytes());
      
      goldParams.putString("gold_value_perday", GoldManager.urlEncode(encodedGotToday));
      // perday tells the server which day gold_value_perday belongs to.
      goldParams.putString("perday", DateUtils.todayKey());
      
      HttpResult goldResult = ApiClient.requestStream(
          "/lottory/user/set_gold_value.json", goldParams, HttpMethod.POST);
      
      syncGoldSuccess = goldResult.isSuccess();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    
    // 同步积分值
    try {
      String scoreValue = String.valueOf(ScoreLevelManager.getInstance().readSavedScore(context));
      String scoreStr = new StringBuilder(scoreValue).toString();
      ParamList scoreParams = ApiClient.buildCommonParams();
      String encodedScoreValue = AesCipher.getInstance(userId).encrypt(scoreStr.getBytes());
      
      scoreParams.putString("score_value", GoldManager.urlEncode(encodedScoreValue));
      
      HttpResult scoreResult = ApiClient.requestStream(
          "/lottory/user/set_score_value.json", scoreParams, HttpMethod.POST);
      
      syncScoreSuccess = scoreResult.isSuccess();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    
    // Example: gold succeeds and score fails gives false; only both succeeding gives true.
    if (syncGoldSuccess && syncScoreSuccess)
      return true;
    else
      return false;
  }
  
  @Override
  protected final Object doInBackground(Object... os) {
    return syncGoldAndScore();
  }

  @Override
  protected final void onPostExecute(Object o1) {
    Boolean syncResult = (Boolean) o1;
    super.onPostExecute(syncResult);
    // Never null, since syncGoldAndScore returns true or false on every path.
    resultListener.onResult(syncResult);
  }
}
