/*
 * Holds one prize entry of a lottery's lottery_item list, filled by LotteryDetail.parse from a
 * wrapped array element.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;

import com.jalnotor.common.util.JsonWrapper;
import widget.image.ImageUrlUtil;

/**
 * JSON Leaf node. Includes information of lottery_item
 */
public final class LotteryItem2 implements Serializable {
    /**
     * Public and not final, so an assignment anywhere changes these codes for every reader.
     */
    public static int TYPE_FIRST = 111;
    public static int TYPE_SECOND = 101;
    public long itemId;
    public int itemType;
    public int goldValue;
    public String itemName;
    public String picUrl;
    public String itemDesc;

    /**
     * Routes picUrl through ImageUrlUtil.resolveUrl, the same as the cover in LotteryDetail.
     */
    public final void parse(JsonWrapper jsonWrapper) {
        // Each field comes from the matching item_ key; goldValue reads item_gold_value and picUrl
        // reads item_picurl.
        itemId = jsonWrapper.getLong("item_id");
        itemType = jsonWrapper.getInt("item_type");
        goldValue = jsonWrapper.getInt("item_gold_value");
        itemName = jsonWrapper.getString("item_name");
        picUrl = ImageUrlUtil.resolveUrl(jsonWrapper.getString("item_picurl"));
        itemDesc = jsonWrapper.getString("item_desc");
    }
}
