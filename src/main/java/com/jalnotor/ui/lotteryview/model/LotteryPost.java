/*
 * Holds one lottery post and fills it from a JSON object; LotteryDetail extends it. parse reads
 * the plain fields, turns pic_ids into a list of strings, converts created_at into epoch
 * milliseconds with a shared date format, builds a QuickConfig from quick_con and, when present,
 * builds ShopItem entries from shop_items.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

public class LotteryPost implements Serializable {
    public long userId;
    public long lotteryId;
    public int sourceType;
    public long statusId;
    public String userName;
    public String thumbnailUrl;
    public String content;
    public String lotteryTitle;
    public List picIds;
    public int participateNum;
    public String createdAt;
    public long createdTime; //createdAt转换成的时间值
    public String presentDate;
    public QuickConfig quickConfig;
    public List shopItems;
    public String shopTitle;
    public String shopDesc;
    /**
     * Matches text such as "Tue May 31 17:46:55 +0800 2011"; Locale.ENGLISH keeps day and month
     * names parseable on devices set to other locales. One instance is shared by every
     * LotteryPost.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    public void parse(JsonWrapper jsonWrapper) {
        userId = jsonWrapper.getLong("uid");
        lotteryId = jsonWrapper.getLong("lottory_id");
        sourceType = jsonWrapper.getInt("source_type");
        statusId = jsonWrapper.getLong("status_id");
        userName = jsonWrapper.getString("username");
        thumbnailUrl = jsonWrapper.getString("thumbnail_pic");
        content = jsonWrapper.getString("text");
        lotteryTitle = jsonWrapper.getString("lottory");

        List array = jsonWrapper.getList("pic_ids");
        // picIds is a new list on each call, so ids from an earlier parse are dropped.
        picIds = new ArrayList();
        for (JsonNode node : (List<JsonNode>) array) {
            String str = node.getTextValue();
            picIds.add(str);
        }

        participateNum = jsonWrapper.getInt("participate_num");
        createdAt =  jsonWrapper.getString("created_at");
        // If created_at is missing or does not match the pattern, the exception is swallowed and
        // createdTime keeps its prior value, 0 on a fresh object.
        try{
            Date tmpDate = dateFormat.parse(createdAt);
            this.createdTime = tmpDate.getTime();
        }catch(Exception e){
        }

        JsonNode node = jsonWrapper.getNode("quick_con");
        quickConfig = new QuickConfig();
        quickConfig.parse(new JsonWrapper(node));

        //JSON中可能没有这个字段
        node = jsonWrapper.getNode("shop_items");
        shopItems = new ArrayList();
        // shopTitle and shopDesc are read only when shop_items exists; otherwise shopItems stays
        // empty and those two keep their prior values.
        if (node!=null) {
            shopTitle = jsonWrapper.getString("shop_title");
            shopDesc = jsonWrapper.getString("shop_desc");
            List list = jsonWrapper.getList("shop_items");
            for (JsonNode node1 : (List<JsonNode>) list) {
                ShopItem shopItem = new ShopItem();
                JsonWrapper jsonWrapper1 = new JsonWrapper(node1);
                shopItem.numIid = jsonWrapper1.getLong("num_iid");
                shopItem.price = jsonWrapper1.getFloat("price");
                shopItem.picUrl = jsonWrapper1.getString("pic_url");
                shopItem.title = jsonWrapper1.getString("title");
                shopItems.add(shopItem);
            }
        }
        presentDate = jsonWrapper.getString("present_date");
    }

    public void parse(JsonNode jsonNode) {
        parse(new JsonWrapper(jsonNode));
    }
}
