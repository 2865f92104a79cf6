/*
 * Holds one shop_items entry, filled field by field by LotteryPost.parse.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;

public final class ShopItem implements Serializable {
    public long numIid;
    public float price;
    public String picUrl;
    public String title;
}
