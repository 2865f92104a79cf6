/*
 * Checks that LotteryPost.parse fills a post from one JSON object: ids and counts sent as strings
 * or numbers, a Weibo-style created_at turned into epoch milliseconds, a nested quick_con block,
 * and a shop_items array alongside the shop fields. A second, sparse object shows the defaults: an
 * empty item list, an empty follow list, createdTime left at 0, and shop_desc dropped when no shop
 * items come with it.
 */
package com.jalnotor.ui.lotteryview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnotor.common.util.JsonWrapper;

import org.junit.Test;

public class LotteryPostTest {

    @Test
    public void parseReadsPostQuickConfigAndShopItems() throws Exception {
        LotteryPost post = new LotteryPost();
        post.parse(new JsonWrapper("{\"uid\":19,\"lottory_id\":2002,\"status_id\":\"3700000000000002\",\"username\":\"小店掌柜\","
                + "\"lottory\":\"同款T恤\",\"pic_ids\":[\"a\",\"b\"],\"participate_num\":\"56\",\"created_at\":\"Tue May 31 17:46:55 +0800 2011\","
                + "\"quick_con\":{\"needRepost\":true,\"atNum\":2,\"attentionUsers\":[\"小店掌柜\"]},"
                + "\"shop_items\":[{\"num_iid\":880001,\"price\":59.5,\"pic_url\":\"u\",\"title\":\"原创T恤\"}],"
                + "\"shop_title\":\"小店\",\"shop_desc\":\"原创设计\"}"));
        assertEquals(2002, post.lotteryId);
        // status_id arrives as a string and is read as a long, since the value is past int range.
        assertEquals(3700000000000002L, post.statusId);
        // participate_num arrives as the string "56" and still ends up an int.
        assertEquals(56, post.participateNum);
        assertEquals("[a, b]", post.picIds.toString());
        // The date string is 09:46:55 UTC on that day, and 1306835215000 is that instant in
        // milliseconds, so the +0800 offset in the string is applied rather than the device's
        // zone.
        assertEquals(1306835215000L, post.createdTime);
        assertTrue(post.quickConfig.needRepost);
        // The JSON key atNum lands in the field atCount.
        assertEquals(2, post.quickConfig.atCount);
        assertEquals("[小店掌柜]", post.quickConfig.attentionUsers.toString());
        assertEquals("原创设计", post.shopDesc);
        assertEquals(1, post.shopItems.size());
        // The cast shows shopItems hands back its elements untyped.
        ShopItem item = (ShopItem) post.shopItems.get(0);
        assertEquals("原创T恤", item.title);
        // A delta of 0 works because 59.5 is exact in float.
        assertEquals(59.5f, item.price, 0f);

        // No shop_items and no quick_con: no shop, nothing to follow; a bad date keeps 0.
        LotteryPost plain = new LotteryPost();
        plain.parse(new JsonWrapper("{\"lottory_id\":1,\"created_at\":\"yesterday\",\"shop_desc\":\"x\"}"));
        assertEquals(0, plain.shopItems.size());
        assertNull(plain.shopDesc);
        assertEquals(0, plain.quickConfig.attentionUsers.size());
        assertEquals(0L, plain.createdTime);
    }
}
