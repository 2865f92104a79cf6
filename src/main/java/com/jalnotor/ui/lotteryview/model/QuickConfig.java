/*
 * Holds the task flags of a lottery's quick_con node, such as a required repost, follow, comment
 * or topic. parse sets the flags, topic, atCount and a fresh attentionUsers list; label is not
 * read here, and LotteryDetail sets it itself.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

//JSON  Bean：quick_con
public final class QuickConfig implements Serializable {
    public boolean needRepost;
    public boolean needAttention;
    public boolean needComment;
    public boolean needTopic;
    public String topic;
    public int atCount;
    public String label;
    public List attentionUsers;
    public List reposters;
    public List commenters;
    public List friendNames;
    public List selectedNames;

    {
        // These four lists start empty and parse never touches them, so their contents survive a
        // reparse; attentionUsers stays null until parse runs.
        reposters = new ArrayList();
        commenters = new ArrayList();
        friendNames = new ArrayList();
        selectedNames = new ArrayList();
    }

    public final void parse(JsonWrapper jsonWrapper) {
        needRepost = jsonWrapper.getBoolean("needRepost");
        needAttention = jsonWrapper.getBoolean("needAttention");
        needComment = jsonWrapper.getBoolean("needComment");
        needTopic = jsonWrapper.getBoolean("needTopic");
        topic = jsonWrapper.getString("topic");
        atCount = jsonWrapper.getInt("atNum");
        List array = jsonWrapper.getList("attentionUsers");
        attentionUsers = new ArrayList();
        for (JsonNode node : (List<JsonNode>)array) {
            String str = node.getTextValue();
            attentionUsers.add(str);
        }
    }
}
