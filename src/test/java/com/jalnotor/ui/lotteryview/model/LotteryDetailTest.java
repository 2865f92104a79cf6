/*
 * Checks that LotteryDetail reads an official/show.json answer, and that a parsed detail survives
 * being written into a Bundle and Parcel and read back. SHOW holds one answer with two items, a
 * rolling ad, one comment, one winner, two preloaded outcomes and a gif group. The first test also
 * parses a short list answer to check how absent fields come out.
 */
package com.jalnotor.ui.lotteryview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.jalnotor.common.util.JsonWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotteryDetailTest {

    /** An official/show.json answer as the server sends it. */
    static final String SHOW = "{\"lottory_id\":1002,\"officialLotteryType\":32,\"start_time\":1000,\"end_time\":2000,"
            + "\"cover_imgurl\":\"http://h/c.png\",\"short_desc\":\"d\",\"cover_name\":\"天天刮刮乐\",\"participate_num\":150,"
            + "\"lottery_item\":[{\"item_id\":21,\"item_type\":111,\"item_gold_value\":20,\"item_name\":\"20金币\",\"item_picurl\":\"http://h/g.png\",\"item_desc\":\"x\"},"
            + "{\"item_id\":22,\"item_type\":101,\"item_gold_value\":0,\"item_name\":\"充电宝\",\"item_picurl\":\"http://h/p.png\",\"item_desc\":\"y\"}],"
            + "\"maxFreeTimePerDay\":2,\"gold_need\":10,\"short_rule_desc\":\"r\",\"text\":\"t\","
            + "\"rolling_ad_data\":{\"ad_id\":71,\"rolling_ad_imgurls\":[\"http://h/a1.png\",\"http://h/a2.png\"],\"rolling_ad_thumbnailurls\":[\"http://h/t1.png\",\"http://h/t2.png\"],\"rolling_ad_schema\":\"0\",\"rolling_ad_url\":\"\"},"
            + "\"comment_list\":[{\"comment_id\":612,\"user_id\":100002,\"user_name\":\"好运来\",\"user_picurl\":\"http://h/u.png\",\"comment\":\"刮到二十金币\"}],\"comment_count\":12,"
            + "\"winner_list\":[{\"user_id\":100001,\"user_name\":\"抽奖小能手\",\"user_picurl\":\"http://h/v.png\",\"name_text\":\"充电宝\",\"timestamp\":1500,\"win_id\":5002,\"user_score\":120}],\"winner_count\":1,"
            + "\"already_act\":true,\"pre_load_data\":[{\"pre_load_id\":900001,\"lottery_id\":1002,\"item_id\":21},{\"pre_load_id\":900002,\"lottery_id\":1002,\"item_id\":0}],"
            + "\"gif_group\":{\"gif_tiny_tips\":\"刮奖小技巧\",\"gif_datas\":[{\"gif_text\":\"轻轻刮\",\"gif_url\":\"http://h/1.gif\",\"gif_cover_imgurl\":\"http://h/1.png\",\"gif_size\":35}]}}";

    static LotteryDetail parse(String json) throws Exception {
        // parse fills an existing object, so the helper creates a new LotteryDetail on each call.
        LotteryDetail d = new LotteryDetail();
        d.parse(new JsonWrapper(json));
        return d;
    }

    @Test
    public void readsTheShowAnswerAndAgainReplacesIt() throws Exception {
        LotteryDetail d = parse(SHOW);
        // The main list's parse is followed by the page's: the second replaces the first.
        d.parse(new JsonWrapper(SHOW));
        assertEquals(1002, d.lotteryId);
        assertEquals(32, d.lotteryType);
        assertEquals(2000, d.endTime);
        assertEquals("天天刮刮乐", d.coverName);
        assertEquals(150, d.participants);
        assertEquals(2, d.maxFreeTimesPerDay);
        assertEquals(10, d.goldNeeded);
        assertEquals("t", d.content);
        assertEquals("r", d.shortRuleDesc);
        assertEquals(2, d.items.size());
        LotteryItem2 gold = (LotteryItem2) d.items.get(0);
        // item_type 111 in SHOW is read as TYPE_FIRST.
        assertEquals(LotteryItem2.TYPE_FIRST, gold.itemType);
        assertEquals(20, gold.goldValue);
        // The image URLs keep the order of rolling_ad_imgurls.
        assertEquals("[http://h/a1.png, http://h/a2.png]", d.rollingAd.imageUrls.toString());
        assertEquals(1, d.comments.size());
        assertEquals("刮到二十金币", ((Comment) d.comments.get(0)).content);
        assertEquals(12, d.commentCount);
        // The lists hold plain objects, so each entry is cast to its model type before its fields
        // are read.
        assertEquals(5002, ((Winner) d.winners.get(0)).winId);
        assertEquals("充电宝", ((Winner) d.winners.get(0)).nameText);
        assertEquals(1, d.winnerCount);
        assertTrue(d.alreadyAct);
        assertEquals(2, d.preLoadData.items.size());
        // The second preload, with item 0, is kept as an entry and not dropped.
        assertEquals(0, ((PreLoadItem) d.preLoadData.items.get(1)).itemId);
        assertEquals("刮奖小技巧", d.gifGroup.tips);
        assertEquals(35, ((GifItem) d.gifGroup.gifs.get(0)).size);

        // A list answer carries no outcomes, comments or winners.
        LotteryDetail fromList = parse("{\"lottory_id\":1003,\"officialLotteryType\":16,\"already_act\":false}");
        assertFalse(fromList.alreadyAct);
        // Without pre_load_data the outcome list is empty rather than null, while the missing
        // gif_group stays null.
        assertEquals(0, fromList.preLoadData.items.size());
        assertEquals(null, fromList.gifGroup);
    }

    @Test
    public void travelsToTheNextScreenWithItsOutcomes() throws Exception {
        Bundle out = new Bundle();
        // It is stored as a Serializable, so every object reachable from LotteryDetail, nested
        // lists included, must be serializable.
        out.putSerializable("lotteryData", parse(SHOW));
        Parcel parcel = Parcel.obtain();
        // The Bundle is written into a Parcel, rewound to position 0 and read back with the test's
        // class loader, as happens when data passes between screens.
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle in = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        LotteryDetail d = (LotteryDetail) in.getSerializable("lotteryData");
        // The first preloaded outcome keeps its id 900001 and item 21 after the trip.
        assertEquals(900001, ((PreLoadItem) d.preLoadData.items.get(0)).preLoadId);
        assertEquals(21, ((PreLoadItem) d.preLoadData.items.get(0)).itemId);
        assertEquals("充电宝", ((LotteryItem2) d.items.get(1)).itemName);
    }
}
