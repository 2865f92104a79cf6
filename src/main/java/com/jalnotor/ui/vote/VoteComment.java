/*
 * Mutable record of one vote comment, filled from server data or built locally after a submit.
 */
package com.jalnotor.ui.vote;

public final class VoteComment {
    public long voteCmtId;
    public String author;
    public String content;
    public String avatarUrl;
    public int likeCount;
    public long time;
    public int type;                  // 1 表示已赞
}
