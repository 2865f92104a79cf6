/*
 * Turns a score into a tier number or tier title using an 18-entry table, and reads the user's
 * saved score from stored user config. The table is built once and held by the shared instance
 * from getInstance. Both lookups walk the table in order and rely on minimum scores rising from
 * entry to entry.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import com.jalnotor.common.prefs.DatabaseStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScoreLevelManager {

    private static ScoreLevelManager instance;
    private List levels = null;

    /**
     * The stored text is parsed as a float and cut toward zero, so "12.7" gives 12; a missing
     * value gives 0.
     */
    public static int readSavedScore(Context context) {
        int localScore = 0;
        String str = DatabaseStore.INSTANCE.getUserConfig(
                "usrconf_score_value", context);
        if (str != null) {
            localScore = (int) Float.parseFloat(str);
        }
        return localScore;
    }

    public static ScoreLevelManager getInstance() {
        if (instance == null) {
            instance = new ScoreLevelManager();
        }
        return instance;
    }

    /**
     * Keeps the last tier whose minimum is not above the score and stops at the first one above
     * it: a score of 120 passes minimums 1 through 100, stops at 200, and returns level 6. Scores
     * of zero or below, or under 1 such as 0.5, return 0.
     */
    public final int getLevel(float s) {
        Iterator iterator = getLevels().iterator();
        ScoreLevel l = null;
        if (s > 0) {
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                ScoreLevel l1 = (ScoreLevel) iterator.next();
                if (s < l1.minScore) {
                    break;
                }
                l = l1;
            } while (true);
            if (l != null) {
                return l.level;
            }
        }
        return 0;
    }

    /**
     * Same walk as getLevel, but returns the title, or the fixed fallback title when no tier is
     * reached.
     */
    public final String getLevelTitle(float s) {
        Iterator iterator = getLevels().iterator();
        ScoreLevel al = null;
        if (s > 0) {
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                ScoreLevel al1 = (ScoreLevel) iterator.next();
                if (s < al1.minScore) {
                    break;
                }
                al = al1;
            } while (true);
            if (al != null) {
                return al.title;
            }
        }
        return "木有名号";
    }

    public final java.util.List getLevels() {
        // Built on the first call only; later calls return the same list.
        if (levels == null) {
            levels = new ArrayList();
            levels.add(new ScoreLevel(1, 1, "默默点赞"));
            levels.add(new ScoreLevel(2, 5, "抢个沙发"));
            levels.add(new ScoreLevel(3, 15, "自带板凳"));
            levels.add(new ScoreLevel(4, 30, "路人甲君"));
            levels.add(new ScoreLevel(5, 50, "打酱油的"));
            levels.add(new ScoreLevel(6, 100, "华丽飘过"));
            levels.add(new ScoreLevel(7, 200, "前来围观"));
            levels.add(new ScoreLevel(8, 500, "我勒个去"));
            levels.add(new ScoreLevel(9, 1000, "亮了瞎了"));
            levels.add(new ScoreLevel(10, 2000, "兰州烧饼"));
            levels.add(new ScoreLevel(11, 3000, "鸭梨山大"));
            levels.add(new ScoreLevel(12, 6000, "笑而不语"));
            levels.add(new ScoreLevel(13, 10000, "内牛满面"));
            levels.add(new ScoreLevel(14, 18000, "虎躯一震"));
            levels.add(new ScoreLevel(15, 30000, "霸气外露"));
            levels.add(new ScoreLevel(16, 60000, "逢奖必中"));
            levels.add(new ScoreLevel(17, 100000, "不解释"));
            levels.add(new ScoreLevel(18, 300000, "你懂的"));
        }
        return levels;
    }
}
