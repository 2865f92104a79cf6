/*
 * Holds one winner_list entry, filled from a JSON node by wrapping it in a JsonWrapper.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;

import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

//包含winner_list信息
public final class Winner implements Serializable {
    public long userId;
    public String userName;
    public String userPicUrl;
    public String nameText;
    public long timestamp;
    public long winId;
    public int userScore;

    /**
     * Unlike Comment, only a JsonNode overload exists; nameText comes from name_text and userScore
     * from user_score, and timestamp is stored as read with no conversion.
     */
    public final void parse(JsonNode jsonNode) {
        JsonWrapper jsonWrapper = new JsonWrapper(jsonNode);
        userId = jsonWrapper.getLong("user_id");
        userName = jsonWrapper.getString("user_name");
        userPicUrl = jsonWrapper.getString("user_picurl");
        nameText = jsonWrapper.getString("name_text");
        timestamp = jsonWrapper.getLong("timestamp");
        winId = jsonWrapper.getLong("win_id");
        userScore = jsonWrapper.getInt("user_score");
    }
}
