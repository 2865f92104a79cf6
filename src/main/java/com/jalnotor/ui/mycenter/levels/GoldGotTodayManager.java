/*
 * Tracks how much gold was earned today, persisted as a JSON string holding the count and the time
 * it was saved. Reads discard a count saved on another day. Adding reads the current day's count,
 * sums it and rewrites it with a fresh timestamp. The static fields mirror the last value read or
 * written.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;

import java.io.IOException;

/**
 * 记录当日获取的金币值的类
 */
public final class GoldGotTodayManager {
  public static int goldGotToday = 0;
  public static long lastUpdated = 0;
  

  public static int getGoldGotToday(Context context) {
    int goldValue = 0;

    // 当日获取金币的JSON串，包括当日获取的金币数的保存时间
    String goldGotTodayStr = DatabaseStore.INSTANCE.getUserConfig("usrconf_gold_got_today", context);
    if (goldGotTodayStr != null) {
      try {
        JsonWrapper jsonWrapper = new JsonWrapper(goldGotTodayStr);
        goldGotToday = jsonWrapper.getInt("goldGotToday");
        lastUpdated = jsonWrapper.getLong("timestamp");
      } catch (IOException e) {
        e.printStackTrace();
      }

      // 如果是当天获取的，则知道返回
      if (CommonUtils.isSameDay(lastUpdated)) {
        goldValue = goldGotToday;
      } else { // 如果不是同一天， 则删除缓存
        // Deleting the stale entry makes later reads return 0 as well; for example, a count of 40
        // saved yesterday is removed and 0 is returned.
        DatabaseStore.INSTANCE.deleteUserConfig("usrconf_gold_got_today", context);
      }
    }
    return goldValue;
  }
  
  public static void addGoldGotToday(int addedGold, Context context) {
    // Example: 30 saved earlier today plus 10 stores 40. If the 30 was saved yesterday, only 10 is
    // stored.
    int goldGotToday = getGoldGotToday(context) + addedGold;
    saveGoldGotToday(context, goldGotToday);
  }
  
  static void saveGoldGotToday(Context context, int goldGotToday) {
    GoldGotTodayManager.goldGotToday = goldGotToday;
    // Every save stamps the current time, which ties the stored count to today.
    lastUpdated = System.currentTimeMillis();
    
    JsonBuilder jsonBuilder = new JsonBuilder();
    jsonBuilder.addInt("goldGotToday", GoldGotTodayManager.goldGotToday);
    jsonBuilder.addLong("timestamp", lastUpdated);
    jsonBuilder.close();
 
    DatabaseStore.INSTANCE.saveUserConfig("usrconf_gold_got_today", jsonBuilder.toString(), context);
  }
}
