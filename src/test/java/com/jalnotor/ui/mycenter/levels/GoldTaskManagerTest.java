package com.jalnotor.ui.mycenter.levels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnotor.AppTestBase;
import com.jalnotor.ui.mycenter.MyTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoldTaskManagerTest extends AppTestBase {

    @Test
    public void tasksPayUpToTheirDailyMaxAndLevelUpsPay100() throws Exception {
        loginByPhone("13900000009");
        Activity a = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        GoldTaskManager tasks = GoldTaskManager.getInstance();
        // A new account: score 0, gold 0. Six votes: 5 gold each for the first five, one point
        // each; the 1st point reaches level 1 and the 5th level 2, 100 gold each.
        for (int i = 0; i < 6; i++) {
            tasks.completeTask(a, 0x11);
        }
        assertEquals(225, GoldTaskManager.getGoldValue(a));
        assertEquals(6, ScoreLevelManager.readSavedScore(a));
        assertEquals(225, GoldGotTodayManager.getGoldGotToday(a));
        // A comment like (18) has no daily task: a point only.
        tasks.completeTask(a, 18);
        assertEquals(225, GoldTaskManager.getGoldValue(a));
        assertEquals(7, ScoreLevelManager.readSavedScore(a));
        // Another task keeps its own count. Left open: all but the vote and the level-up row.
        tasks.completeTask(a, 40961);
        assertEquals(230, GoldTaskManager.getGoldValue(a));
        assertEquals(7, tasks.getUncompletedTasks(a).size());
    }

    @Test
    public void scoreLevels() {
        ScoreLevelManager levels = ScoreLevelManager.getInstance();
        assertEquals(0, levels.getLevel(0));
        assertEquals("木有名号", levels.getLevelTitle(0));
        assertEquals(1, levels.getLevel(1));
        assertEquals(6, levels.getLevel(199.9f));
        assertEquals(7, levels.getLevel(200));
        assertEquals("前来围观", levels.getLevelTitle(200));
        assertEquals(18, levels.getLevel(1000000));
        assertEquals("你懂的", levels.getLevelTitle(1000000));
    }
}
