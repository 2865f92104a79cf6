/*
 * Pulls one page of prentice award entries from the server and turns each JSON element into a
 * PrenticeAward. loadAwardList runs the request synchronously on the calling thread, starting from
 * the given cursor. It always returns a list: empty when the request fails or the key is missing,
 * and partial when parsing stops midway. Either failure also shows a toast.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.helper.ToastHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

public final class PrenticeAwardManager {
  private static PrenticeAwardManager instance;
  
  /**
   * Synchronized, so concurrent first calls create only one instance.
   */
  public static synchronized PrenticeAwardManager getInstance() {
    if (instance == null) {
      instance = new PrenticeAwardManager();
    }
    return instance;
  }
  
  
  /**
   * 从服务器拉取提成列表，并返回
   * @param cursor 拉取的类表首项
   * @param context 待展示的Activity Context
   * @return 拉取的提成列表
   */
  public final List loadAwardList(long cursor, Context context) {
    List list = new ArrayList();
    
    ParamList paramList = ApiClient.buildCommonParams();
    // Sent as the cursor parameter to choose where the returned page starts.
    paramList.putLong("cursor", cursor);
    HttpResult httpResult = 
        ApiClient.requestStream("/lottory/prentice_award_list.json", paramList, HttpMethod.POST);
    
    if (httpResult.isSuccess()) {
      try {
        JsonWrapper jsonWrapper = new JsonWrapper(httpResult.errorMessage);
        List listJsons = jsonWrapper.getList("prentice_award_list");
        // A missing list yields an empty result without any toast.
        if (listJsons != null) {
          for (Iterator iterator = listJsons.iterator(); iterator.hasNext();) {
            JsonNode jsonNode = (JsonNode) iterator.next();
           
            JsonWrapper valueJson = new JsonWrapper(jsonNode);
            PrenticeAward award = new PrenticeAward(this);
            award.awardId = valueJson.getLong("award_id");
            award.roleName = valueJson.getString("role_name");
            award.username = valueJson.getString("username");
            award.profilePic = valueJson.getString("user_profile_pic");
            award.prenticeGold = valueJson.getInt("prentice_gold");
            award.awardGold = valueJson.getInt("award_gold");
            award.awardTime = valueJson.getLong("award_time");
            
            // An entry is added only after all its fields have parsed, so a failure keeps the
            // entries before it and drops the rest.
            list.add(award);
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
        // The toast reports the parse failure, and the partial list is still returned.
        ToastHelper.showText(context, context.getString(R.string.parse_json_fail));
      } 
    } else {
      // Any unsuccessful result is reported as a network problem.
      ToastHelper.showText(context, context.getString(R.string.network_is_not_available));
    }
    
    return list;
  }
}
