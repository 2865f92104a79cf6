/*
 * Awards gold and score for in-app actions and enforces per-day completion limits for each gold
 * task. completeTask adds score and checks whether the new score crosses a level threshold. It
 * then looks up today's task table, built from defaultTasks and overlaid with finish counts saved
 * under usrconf_today_gold_task, and pays the task's gold while its count is below the limit.
 * addGold updates the stored total, appends a GoldRecord and notifies the CountListener. The task
 * table is rebuilt from storage on every read, so the stored JSON is the state shared between
 * calls, alongside the singleton's context used by syncPrenticeGold.
 */
package com.jalnotor.ui.mycenter.levels;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.UrlUtils;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.lotteryview.model.DrawResult;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.JsonNode;

public final class GoldTaskManager implements ResultHandler {
  /**
   * Created lazily by getInstance, with no locking.
   */
  private static GoldTaskManager sInstance;
  
  /**
   * Told the amount of each addGold call, not the new total.
   */
  public CountListener listener;
  
  /**
   * Set once through setContext and read by syncPrenticeGold and PrenticeGoldRunnable; it stays
   * null until then.
   */
  Context context = null;
  
  /**
   * Logged and reset to 0 by refresh.
   */
  public int fromThirdApp = 0;
  
  
  
  public static GoldTaskManager getInstance() {
    if (sInstance == null) {
      sInstance = new GoldTaskManager();
    }
    return sInstance;
  }
  
  /**
   * Decodes percent escapes and '+' as UTF-8, and returns null only if the
   * UnsupportedEncodingException branch is taken.
   */
  public static String urlDecode(String src) {
    String srcStr = null;
    try {
      srcStr = URLDecoder.decode(src, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return srcStr;
  }

  
  public static List loadRecords(Context context, long timestamp) {
    return DatabaseStore.INSTANCE.getGoldDetails(context, timestamp);
  }
  
  /**
   * 将HashMap对象中的value存储到List列表
   * @param map 原map对象
   * @return 合并完各个entity的value值得列表
   */
  private static List valuesToList(Map map) {
    // Result order follows HashMap iteration, which is unspecified, so callers that need an order
    // sort afterwards, as getSortedTasks does.
    List list = new ArrayList();
    
    Set set = map.entrySet();
    for (Iterator iterator = set.iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      // Every value must be a DrawResult or this cast throws.
      DrawResult model = (DrawResult)entry.getValue();
      list.add(model);
    }
    
    return list;
  }
  
  
  /**
   * 完成一次对应的任务，更新已完成次数
   * @param taskId 已完成的任务id
   * @param context 待判断的Activity上下文
   */
  private static void recordTaskFinished(int taskId, Context context) {
    // 读取保存在当前app中的reward列表
    Map previousTasks = loadTodayTasks(context);
    // taskId must be a key of defaultTasks; completeTask returns before reaching here for ids
    // without a task.
    DrawResult previousTask = (DrawResult)previousTasks.get(taskId);
    // The count is incremented even when the task is already at its limit, so recorded totals can
    // pass maxValue.
    previousTask.total = previousTask.total + 1;
    
    // map对象捕获当前任务列表
    List taskList = valuesToList(previousTasks);
    List saveList = new ArrayList();
    for (Iterator iterator = taskList.iterator(); iterator.hasNext();) {
      DrawResult task = (DrawResult)iterator.next();
      // Tasks not done today are left out of the saved list, and loadTodayTasks restores them from
      // defaults.
      if (task.total != 0) {
        JsonBuilder builder = new JsonBuilder();
        // task.count is written as the id, so it has to equal the map key that loadTodayTasks
        // later looks it up by.
        builder.addInt("taskId", task.count);
        builder.addInt("finishTimes", task.total);
        saveList.add(builder);
      }
    }
    
    // 将此次更新存储到本地配置
    JsonBuilder jsonBuilder = new JsonBuilder();
    jsonBuilder.addObjectArray("task_today", saveList);
    // The save time marks which day these counts belong to.
    jsonBuilder.addLong("save_time", System.currentTimeMillis());
    jsonBuilder.close();
    String listStr = jsonBuilder.toString();
    DatabaseStore.INSTANCE.saveUserConfig("usrconf_today_gold_task", listStr, context);
  }
  
  
  public static void clearTodayTasks(Context context) {
    DatabaseStore.INSTANCE.deleteUserConfig("usrconf_today_gold_task", context);
    // Resets the daily gold count to 0 with a fresh timestamp rather than deleting it.
    GoldGotTodayManager.saveGoldGotToday(context, 0);
  }
  
  /**
   * 获取基础的任务列表
   */
  private static Map defaultTasks() {
    // A new map is built on every call, so counts written into one table never leak into another.
    // It holds nine tasks keyed by task id.
    Map map = new HashMap();
    map.put(0, new DrawResult(11, 0, "打开客户端", 10, 1));
    map.put(40961, new DrawResult(21, 40961, "评论抽奖", 5, 5));
    map.put(0xa0, new DrawResult(31, 0xa0, "分享抽奖", 10, 5));
    map.put(0x11, new DrawResult(51, 0x11, "投票", 5, 5));
    map.put(0xaa, new DrawResult(52, 0xaa, "分享投票", 10, 5));
    map.put(0xc0, new DrawResult(61, 0xc0, "晒奖", 10, 5));
    map.put(0xa1, new DrawResult(62, 0xa1, "分享晒奖", 10, 5));
    map.put(0xc1, new DrawResult(63, 0xc1, "赞晒奖", 1, 5));
    map.put(0xb, new DrawResult(71, 0xb, "升级", 100, -1));
    
    return map;
  }
  
  public static int getGoldValue(Context context) {
    String goldValue = DatabaseStore.INSTANCE.getUserConfig("usrconf_gold_value", context);
    int result = 0;
    if (goldValue != null) {
      // Parsed as a float and truncated, so "12.7" gives 12. A missing value gives 0, and a
      // negative one is clamped to 0.
      result = (int) Float.parseFloat(goldValue);
      if (result < 0) {
        result = 0;
      }
    }
    return result;
  }

  /**
   * 从本地配置中读取当日奖励列表的数据
   * @return 处理好的奖励列表，用Map的结构存储
   */
  private static Map loadTodayTasks(Context context) {
    Map map = null;
    // 读取本地配置，以确定已完成任务的次数
    String tasks = DatabaseStore.INSTANCE.getUserConfig("usrconf_today_gold_task", context);
    try {
      if (tasks == null) {
        // No saved counts yet, so every task starts from its default.
        map = defaultTasks();
      } else {
        JsonWrapper jsonWrapper = new JsonWrapper(tasks);
        long saveTime = jsonWrapper.getLong("save_time");
        // 如果并不是保存在当天的奖励列表，则清空所有的任务完成次数
        if (!CommonUtils.isSameDay(saveTime)) {
          // Counts from a previous day are deleted so the next save starts fresh.
          DatabaseStore.INSTANCE.deleteUserConfig("usrconf_today_gold_task", context);
          map = defaultTasks();
        } else {
          map = defaultTasks();

          // 将读取到的任务完成次数更新到当前的默认奖励结构中
          List taskList = jsonWrapper.getList("task_today");
          for (Iterator iterator2 = taskList.iterator(); iterator2.hasNext();) {
            JsonWrapper taskJson = new JsonWrapper((JsonNode) iterator2.next());
            // Every saved taskId has to be a defaultTasks key for the lookup below to find a task.
            int taskId = taskJson.getInt("taskId");
            int finishTimes = taskJson.getInt("finishTimes");
            ((DrawResult) map.get(taskId)).total = finishTimes;
          }
        }
      }
    } catch (IOException ex) {
      // Any IOException falls back to defaults, so an unreadable cache re-opens every task for the
      // day.
      LogUtils.showToast(context, "解析金币本地缓存失败");
      map = defaultTasks();
    }
    return map;
  }
  
  /**
   * 完成一个特定的任务
   * @param activity 执行任务的Activity
   * @param taskId 任务的ID
   */
  public final void completeTask(Activity activity, int taskId) {

    // Score points per id: 1 for the first group of cases, 5 for the second, and 0 for any other
    // id such as 0 or 0xb.
    int pointsUpgrade = 0;
    switch (taskId) {
      case 0x11:
      case 0x12:
      case 0x13:
      case 0xc1:
      case 0xc2:
      case 40961:
        pointsUpgrade = 1;
        break;
      case 0xa0:
      case 0xa1:
      case 0xaa:
      case 0xc0:
        pointsUpgrade = 5;
        break;
    }
    // Not logged in: neither score nor gold changes, and no completion is recorded.
    if (!LoginUtils.isLoggedIn(activity)) {
      return;
    }
    // 获取当前的积分值，判断是会升级
    String scoreStr = DatabaseStore.INSTANCE.getUserConfig("usrconf_score_value", activity);
    int score = 0;
    if (scoreStr != null) {
      // A non-numeric stored score throws NumberFormatException here.
      score = Integer.parseInt(scoreStr);
    }
    List scoreLevels = ScoreLevelManager.getInstance().getLevels();
    for (Iterator iterator = scoreLevels.iterator(); iterator.hasNext();) {
      ScoreLevel scoreLevel = (ScoreLevel) iterator.next();
      // The first level whose threshold lies in (score, score + points] triggers; for example, a
      // score of 98 plus 5 crosses a level at 100. The break allows at most one level-up per call.
      if (score < scoreLevel.minScore && score + pointsUpgrade >= scoreLevel.minScore) {
        Dialogs.showFloatingToast(activity, "恭喜升级了！获得花名：" + scoreLevel.title, 100, 5000);
        // The level-up bonus of 100 counts toward both today's gold and the gold total.
        GoldGotTodayManager.addGoldGotToday(100, activity);
        addGold(activity, "积分升级", 100);
        break;
      }
    }

    // 增加积分
    int newScore = score + pointsUpgrade;
    // The score is saved before the task lookup, so ids without a daily task still earn score.
    DatabaseStore.INSTANCE.saveUserConfig(
        "usrconf_score_value", new StringBuilder(String.valueOf(newScore)).toString(), activity);

    
    // 判断该任务是否已经达到最大值
    DrawResult task = (DrawResult)loadTodayTasks(activity).get(taskId);
    // Ids with no daily task (0x12, 0x13, 0xc2) only add score.
    if (task == null) {
      return;
    }
    // 任务未完成
    if (task.total < task.maxValue) {
      // 增加到当天已发放金币中
      GoldGotTodayManager.addGoldGotToday(task.minValue, activity);
      // Gold is paid only while total is below maxValue. Past the limit the call still records a
      // completion but pays nothing.
      addGold(activity, task.label, task.minValue);
      // The first completion of the day gets a floating toast, with a welcome text for task 0;
      // later ones get a short toast.
      if (task.total == 0) {
        Dialogs.showFloatingToast(
            activity, (taskId == 0) ? "欢迎回来！" : task.label, task.minValue, 2000);
      } else {
        LogUtils.showToast(activity, task.label + "获得" + task.minValue + "金币");
      }
    }

    // 记录一次完成记录
    recordTaskFinished(taskId, activity);
  }
  
  
  @Override
  public final void showResult(Activity activity, int taskId) {
    Log.d("jdoe", "改版之后");
    // Entry point through ResultHandler; it only logs and then delegates.
    completeTask(activity, taskId);
  }

  @Override
  public final void refresh() {
    Log.e("ShareListener@GoldTaskManager", "onCancel,from3rdApp=" + fromThirdApp);
    fromThirdApp = 0;
  }
  
  
  /**
   * 设置当前app的上下文
   */
  public final void setContext(Context context) {
    // Only the first non-null assignment sticks, and later calls are ignored.
    if (this.context == null) {
      this.context = context;
    }
  }
  
  /**
   * 处理发放新得到的金币，并更新到本地
   * @param context 待处理的context
   * @param from 得到金币的来源
   * @param gold 增加的金币数额
   */
  public final void addGold (
      Context context, 
      String from, 
      int gold) 
  {
    // getGoldValue treats a missing or negative total as 0. Example: with "50" stored, gold 10
    // saves "60".
    int totalGold = gold + getGoldValue(context);
    DatabaseStore.INSTANCE.saveUserConfig(
        "usrconf_gold_value", 
        new StringBuilder(String.valueOf(totalGold)).toString(), 
        context);
    defaultTasks();
    // The record's id is left unset, so addGoldDetail receives only timestamp, gold and reason.
    GoldRecord record = new GoldRecord();
    record.timestamp = System.currentTimeMillis();
    record.gold = gold;
    record.reason = from;
    DatabaseStore.INSTANCE.addGoldDetail(context, record);
    
    if (listener != null) {
      // The listener hears the delta, for example 10, not the new total.
      listener.onCountAdded(gold);
    }
  }
  
  public final List getUncompletedTasks(Context context) {
    List list = new ArrayList();
    // Filtering the sorted list keeps ascending key order in the result.
    List sortedTasks = getSortedTasks(context);
    for (Iterator iterator = sortedTasks.iterator(); iterator.hasNext();) {
      DrawResult taskItem = (DrawResult)iterator.next();
      //如果还有完成次数，则还可以显示出来
      if (taskItem.total < taskItem.maxValue) {
        list.add(taskItem);
      }
    }
    
    return list;
  }
  
  public final List getSortedTasks(Context context) {
    List list = valuesToList(loadTodayTasks(context));
    // Sorts by DrawResult.key in ascending order.
    Collections.sort(list, new TaskOrderComparator(this));
    return list;
  }
  
  public final void syncPrenticeGold() {
    // Does nothing until setContext has been called. The runnable calls this method again after
    // each positive award, so syncing repeats until the server returns no more gold.
    if (context != null 
        && UrlUtils.isNetworkConnected(context)
        && LoginUtils.isLoggedIn(context)) {
      CommonUtils.executor.execute(new PrenticeGoldRunnable(this));
    }
  }
}
