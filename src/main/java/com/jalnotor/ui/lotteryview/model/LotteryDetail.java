/*
 * Holds the full detail of one lottery and fills it from a single JSON object. parse reads the
 * top-level fields, then builds nested objects in a fixed order: quick_con into a QuickConfig,
 * lottery_item into LotteryItem2 entries, rolling_ad_data into a RollingAd, comment_list into
 * Comment entries, winner_list into Winner entries, pre_load_data into a PreLoadData and gif_group
 * into a GifGroup with GifItem entries. The list fields are cleared before they are refilled, so
 * parsing twice replaces their contents rather than appending.
 */
package com.jalnotor.ui.lotteryview.model;

import java.util.ArrayList;
import java.util.List;

import com.jalnotor.common.util.JsonWrapper;
import widget.image.ImageUrlUtil;

import org.codehaus.jackson.map.JsonNode;

/**
 * Both parse overrides are final and do not call the LotteryPost version. Only lotteryId, statusId,
 * content and quickConfig are shared with it; the other inherited fields keep their defaults.
 */
public final class LotteryDetail extends LotteryPost {
    /**
     * Read from the camel-case key officialLotteryType, unlike the snake_case keys around it.
     */
    public int lotteryType;
    public long startTime;
    public long endTime;
    public String coverUrl;
    public String shortDesc;
    public String coverName;
    public int participants;
    /**
     * Holds LotteryItem2 objects built by parse.
     */
    public List items; //lottery_item
    //lottery_item.item_id
    //lottery_item.item_type
    //lottery_item.item_gold_value
    //lottery_item.item_name
    //lottery_item.item_picurl
    //lottery_item.item_desc

    //rolling_ad_data
    public RollingAd rollingAd;
    //rolling_ad_data.ad_id
    //rolling_ad_data.rolling_ad_imgurls
    //rolling_ad_data.rolling_ad_thumbnailurls
    //rolling_ad_data.rolling_ad_schema
    //rolling_ad_data.rolling_ad_url
    public int goldNeeded;
    public int maxFreeTimesPerDay;
    public String shortRuleDesc;
    /**
     * Holds Comment objects; commentCount is read from its own key and need not equal this list's
     * size.
     */
    public List comments; //主要包含comment_list数据
    public int commentCount;
    /**
     * Holds Winner objects; winnerCount comes from its own key and is not derived from this list.
     */
    public List winners;
    public int winnerCount;
    public boolean alreadyAct;
    public PreLoadData preLoadData;
    public GifGroup gifGroup;
    {
        // The lists and rollingAd start non-null, so readers need no null check even before parse;
        // preLoadData and gifGroup start null.
        items = new ArrayList();
        rollingAd = new RollingAd();
        comments = new ArrayList();
        winners = new ArrayList();
    }

    @Override
    public final void parse(JsonNode jsonNode) {
        parse(new JsonWrapper(jsonNode));
    }

    @Override
    public final void parse(JsonWrapper jsonWrapper) {
        // The key is spelled lottory_id, the same as in LotteryPost.
        lotteryId = jsonWrapper.getLong("lottory_id");
        lotteryType = jsonWrapper.getInt("officialLotteryType");
        statusId = jsonWrapper.getLong("status_id");
        JsonNode quickNode = jsonWrapper.getNode("quick_con");
        // A fresh QuickConfig on each call, so values from an earlier parse do not carry over.
        quickConfig = new QuickConfig();
        quickConfig.parse(new JsonWrapper(quickNode));
        // The repost text of an official lottery comes with its quick_con.
        quickConfig.label = new JsonWrapper(quickNode).getString("label");
        startTime = jsonWrapper.getLong("start_time");
        endTime = jsonWrapper.getLong("end_time");
        coverUrl = ImageUrlUtil.resolveUrl(jsonWrapper.getString("cover_imgurl"));
        shortDesc = jsonWrapper.getString("short_desc");
        coverName = jsonWrapper.getString("cover_name");
        participants = jsonWrapper.getInt("participate_num");

        // Cleared first so a second parse replaces the items; when lottery_item is absent the list
        // is left empty.
        items.clear();
        List list = jsonWrapper.getList("lottery_item");
        if(list!=null){
            for(JsonNode node : (List<JsonNode>) list) {
                JsonWrapper wrapper = new JsonWrapper(node);
                LotteryItem2 lotteryItem = new LotteryItem2();
                lotteryItem.parse(wrapper);
                items.add(lotteryItem);
            }
        }

        maxFreeTimesPerDay = jsonWrapper.getInt("maxFreeTimePerDay");
        goldNeeded = jsonWrapper.getInt("gold_need");

        //Rolling_data
        JsonNode jsonNode = jsonWrapper.getNode("rolling_ad_data");
        // A fresh rollingAd takes the URL lists, so parsing again replaces them. When
        // rolling_ad_data is absent, rollingAd keeps its defaults.
        if (jsonNode!=null) {
            rollingAd = new RollingAd();
            JsonWrapper thisAdData = new JsonWrapper(jsonNode);
            rollingAd.adId = thisAdData.getLong("ad_id");
            List listNode = thisAdData.getList("rolling_ad_imgurls");
            if (listNode != null) {
                for (JsonNode node : (List<JsonNode>) listNode) {
                  // Each element's text value is added in array order; Jackson returns null for a
                  // non-text element, and that null is added too.
                  rollingAd.imageUrls.add(node.getTextValue());
                }
            }
            listNode = thisAdData.getList("rolling_ad_thumbnailurls");
            if (listNode != null) {
                for (JsonNode node : (List<JsonNode>) listNode) {
                  rollingAd.thumbnailUrls.add(node.getTextValue());
                }
            }
            rollingAd.schema = thisAdData.getString("rolling_ad_schema");
            rollingAd.url = thisAdData.getString("rolling_ad_url");
        }
        shortRuleDesc = jsonWrapper.getString("short_rule_desc");
        // content is the inherited LotteryPost field, read from "text" as it is there.
        content = jsonWrapper.getString("text");
        //parse comment_list
        comments.clear();
        // An absent comment_list leaves comments empty, since the list was just cleared.
        List arrayNode = jsonWrapper.getList("comment_list");
        if (arrayNode != null) {
            for (JsonNode node : (List<JsonNode>) arrayNode) {
                JsonWrapper thisComment = new JsonWrapper(node);
                Comment comment = new Comment();
                comment.parse(thisComment);
                comments.add(comment);
            }
        }

        commentCount = jsonWrapper.getInt("comment_count");
        //parse winners
        winners.clear();
        // Reuses arrayNode; Winner.parse wraps each node itself.
        arrayNode = jsonWrapper.getList("winner_list");
        if (arrayNode!=null) {
            for (JsonNode node : (List<JsonNode>) arrayNode) {
                Winner winner = new Winner();
                winner.parse(node);
                winners.add(winner);
            }
        }
        winnerCount = jsonWrapper.getInt("winner_count");
        alreadyAct = jsonWrapper.getBoolean("already_act");

        //parse pre_load_data
        preLoadData = new PreLoadData();
        // Reads pre_load_data from this top-level object, not from a nested node; a new
        // PreLoadData replaces the old one on each call.
        preLoadData.parse(jsonWrapper);

        //parse gif_group
        jsonNode = jsonWrapper.getNode("gif_group");
        // When gif_group is absent, gifGroup is not reset and keeps what it held before, null on a
        // fresh object; GifGroup.isEmpty covers a present group with no gif_datas.
        if (jsonNode!=null) {
            gifGroup = new GifGroup();
            JsonWrapper wrapper = new JsonWrapper(jsonNode);
            gifGroup.tips = wrapper.getString("gif_tiny_tips");
            List list1 = wrapper.getList("gif_datas");
            if (list1!=null) {
                for (JsonNode node : (List<JsonNode>) list1) {
                    GifItem gif = new GifItem();
                    gif.parse(node);
                    gifGroup.gifs.add(gif);
                }

            }
        }
    }
}
