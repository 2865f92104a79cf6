/*
 * Holds one score tier: its level number, the lowest score that reaches it, and its title.
 */
package com.jalnotor.ui.mycenter.levels;

public final class ScoreLevel {

    public String title;
    public int minScore;
    public int level;

    public ScoreLevel(int i, int j, String s) {
        level = i;
        minScore = j;
        title = s;
    }
}
