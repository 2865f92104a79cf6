/*
 * Holds one entry of a comment list and fills its fields from a JSON object. The JsonNode overload
 * only wraps the node and delegates, so both overloads read the same keys.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;

import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

//主要包含comment_list数据
public final class Comment implements Serializable {
    public long commentId;
    public long userId;
    public String userName;
    public String userPicUrl;
    public String content;

    public final void parse(JsonNode jsonNode) {
        parse(new JsonWrapper(jsonNode));
    }

    /**
     * Key names differ from field names here: content comes from "comment" and userPicUrl from
     * "user_picurl".
     */
    public final void parse(JsonWrapper JsonWrapper) {
        commentId = JsonWrapper.getLong("comment_id");
        userId = JsonWrapper.getLong("user_id");
        userName = JsonWrapper.getString("user_name");
        userPicUrl = JsonWrapper.getString("user_picurl");
        content = JsonWrapper.getString("comment");
    }
}
