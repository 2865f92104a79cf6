/*
 * Holds one rolling ad: its id, image and thumbnail URL lists, schema and link, filled by
 * LotteryDetail.parse.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//JSON节点： rolling_ad_data
public final class RollingAd implements Serializable {
    public long adId;
    public List imageUrls;
    public List thumbnailUrls;
    public String schema;
    public String url;
    {
        imageUrls = new ArrayList();
        thumbnailUrls = new ArrayList();
    }
}
