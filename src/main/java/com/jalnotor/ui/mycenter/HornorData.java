/*
 * Parses the achievement JSON into public fields: the score, counts with their percentages, the
 * user's rank and two ranking lists of HornorRankEntry. parse reads every scalar first and then
 * builds each list from JsonNode elements. While building the lists it masks each username down to
 * its first two characters plus dots and, for names longer than four characters, the last
 * character. The class is Serializable so a parsed object can travel in a Bundle, as
 * LotteryRankingClickListener does with it.
 */
package com.jalnotor.ui.mycenter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

public final class HornorData implements Serializable {

    /**
     * Overwrites every field from the given JSON text. An IOException from JsonWrapper propagates
     * to the caller, and fields assigned before the failing read keep their new values.
     */
    public void parse(String json) throws IOException {
        JsonWrapper jsonWrapper = new JsonWrapper(json);

        this.score = jsonWrapper.getFloat("score");
        // Percent fields are used as plain percent numbers; HornorProgressAnimator shows
        // totalLottoryNumPercent 37.5 as "37.5%".
        this.scorePercent = jsonWrapper.getFloat("score_percent");

        this.voteActNum = jsonWrapper.getInt("vote_act_num");
        this.voteActNumPercent = jsonWrapper.getFloat("vote_act_num_percent");

        this.totalLottoryNum = jsonWrapper.getInt("total_lottory_num");
        this.totalLottoryNumPercent = jsonWrapper.getFloat("total_lottory_num_percent");

        this.periodLottoryNum = jsonWrapper.getInt("period_lottory_num");
        this.periodLottoryNumPercent = jsonWrapper.getFloat("period_lottory_num_percent");

        this.sumTotalLottoryNum = jsonWrapper.getInt("sum_total_lottory_num");
        this.sumPeriodLottoryNum = jsonWrapper.getInt("sum_period_lottory_num");
        this.myRank = jsonWrapper.getInt("my_rank");

        // The list is raw, and each element is cast to JsonNode, so getList must yield JSON nodes
        // for this cast to succeed.
        List totalLottoryList = jsonWrapper.getList("total_top_lottory_list");
        // A new ArrayList is created on every parse, so entries from an earlier call never carry
        // over.
        this.totalTopLottoryList = new ArrayList();
        HornorRankEntry hornorRankEntry = null;
        for (Iterator iter = totalLottoryList.iterator(); iter.hasNext();) {
            JsonNode element = (JsonNode) iter.next();
            // The variable is reused across iterations, but a fresh entry is allocated each time,
            // so the list items are distinct objects.
            hornorRankEntry = new HornorRankEntry();
            JsonWrapper wrapper = new JsonWrapper(element);
            hornorRankEntry.lottoryNum = wrapper.getInt("lottory_num");
            hornorRankEntry.username = wrapper.getString("username");
            // Masking keeps the two leading characters. For example, "abcdef" (6 chars) becomes
            // "ab......f" and "abcd" (4 chars) becomes "ab......". A null or one-character name is
            // left as is.
            if(hornorRankEntry.username != null && hornorRankEntry.username.length() > 1){
            	String suffix ="";
            	if(hornorRankEntry.username.length() > 4){
            		suffix = hornorRankEntry.username.substring(hornorRankEntry.username.length()-1);
            	}
            	hornorRankEntry.username = hornorRankEntry.username.substring(0,2) + "......" + suffix;
            }
            // Only the total list reads score; entries in the period list keep the default 0.
            hornorRankEntry.score = wrapper.getFloat("score");
            totalTopLottoryList.add(hornorRankEntry);
        }

        // The period list is filled the same way from its own key, with the same username masking.
        List periodLottoryList = jsonWrapper.getList("peroid_top_lottory_list");
        this.periodTopLottoryList = new ArrayList();
        for (Iterator iter = periodLottoryList.iterator(); iter.hasNext();) {
            JsonNode element = (JsonNode) iter.next();
            hornorRankEntry = new HornorRankEntry();
            JsonWrapper wrapper = new JsonWrapper(element);
            hornorRankEntry.lottoryNum = wrapper.getInt("lottory_num");
            hornorRankEntry.username = wrapper.getString("username");
            if(hornorRankEntry.username != null && hornorRankEntry.username.length() > 1){
            	String suffix ="";
            	if(hornorRankEntry.username.length() > 4){
            		suffix = hornorRankEntry.username.substring(hornorRankEntry.username.length()-1);
            	}
            	hornorRankEntry.username = hornorRankEntry.username.substring(0,2) + "......" + suffix;
            }
            periodTopLottoryList.add(hornorRankEntry);
        }

    }
    public float score;
    public float scorePercent;
    public int voteActNum;
    public float voteActNumPercent;
    public int totalLottoryNum;
    public float totalLottoryNumPercent;
    public int periodLottoryNum;
    public float periodLottoryNumPercent;
    public int sumTotalLottoryNum;
    public int sumPeriodLottoryNum;
    /**
     * The user's own position, copied as an int straight from "my_rank".
     */
    public int myRank;
    /**
     * Both lists hold HornorRankEntry objects whose usernames are already masked.
     */
    public List totalTopLottoryList;
    public List periodTopLottoryList;
}
