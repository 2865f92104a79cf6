/*
 * Orders DrawResult tasks by ascending key for GoldTaskManager.getSortedTasks.
 */
package com.jalnotor.ui.mycenter.levels;

import com.jalnotor.ui.lotteryview.model.DrawResult;

import java.util.Comparator;

final class TaskOrderComparator implements Comparator {
  final GoldTaskManager manager;
  
  TaskOrderComparator(GoldTaskManager goldTaskManager) {
    manager = goldTaskManager;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    DrawResult taskA = (DrawResult)o1;
    DrawResult taskB = (DrawResult)o2;
    // Example: keys 11 and 21 give -10, so the task with key 11 comes first.
    return taskA.key - taskB.key;
  }
}
