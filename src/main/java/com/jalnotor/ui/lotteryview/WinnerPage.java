/*
 * Plain holder for a page of winner results and the total winner count, with public fields.
 */
package com.jalnotor.ui.lotteryview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WinnerPage {
    private Map cache = new HashMap();
    public List winnerList = new ArrayList();
    public List winners;
    public int winnerCount;
}
