/*
 * Serializable model of a single win, filled from a JSON node by parseJson. That method reads each
 * field by key through JsonWrapper and passes the picture URL through ImageUrlUtil.resolveUrl
 * before storing it. WinListAdapter displays nameText, descText, picUrl, timestamp and winState.
 */
package com.jalnotor.ui.mycenter;

import java.io.Serializable;

import org.codehaus.jackson.map.JsonNode;

import com.jalnotor.common.util.JsonWrapper;
import widget.image.ImageUrlUtil;

/**
 * Winning record data class
 */
public final class WinRecord implements Serializable {
    public long winId;
    public long lotteryId;
    public String coverName;
    public String nameText;
    public long timestamp;
    public String descText;
    public String picUrl;
    /**
     * WinListAdapter shows "即刻领取" when this is 0 and "已经领取" for any other value.
     */
    public int winState;
    public int winType;

    public final void parseJson(JsonNode jsonNode) {
        JsonWrapper jsonWrapper = new JsonWrapper(jsonNode);
        this.winId = jsonWrapper.getLong("win_id");
        this.coverName = jsonWrapper.getString("lottery_cover_name");
        // Keys are read exactly as spelled, including "lottory_id"; changing a key string here
        // stops that field from being filled.
        this.lotteryId = jsonWrapper.getLong("lottory_id");
        this.timestamp = jsonWrapper.getLong("timestamp");
        this.nameText = jsonWrapper.getString("name_text");
        this.descText = jsonWrapper.getString("desc_text");
        this.picUrl = ImageUrlUtil.resolveUrl(jsonWrapper.getString("picurl"));
        this.winType = jsonWrapper.getInt("win_type");
        this.winState = jsonWrapper.getInt("win_state");
    }
}
