/*
 * Tests GoldShopActivity for a Weibo user holding 510 gold. The four prize rows show their button
 * state from price and stock. exchange taps a row's button and then the confirm in the dialog it
 * opens. A successful exchange lowers the gold shown and opens GetWinActivity with the prize as a
 * WinRecord extra. Exchanging the limited row a second time is refused by a toast, and no gold is
 * taken.
 */
package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoldShopTest extends AppTestBase {

    GoldShopActivity openShop() throws Exception {
        loginByWeibo();
        GoldShopActivity shop = MyCenterTest.open(startMain(), R.id.menu_goldstore, GoldShopActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.prize_list);
        // A row count of 4 with laid-out children means the prize list has arrived and rowAt can
        // reach each row.
        waitUntil(() -> list.getChildCount() > 0 && list.getCount() == 4);
        return shop;
    }

    static View row(GoldShopActivity shop, int pos) throws Exception {
        return rowAt((ListView) shop.findViewById(R.id.prize_list), pos);
    }

    static TextView button(GoldShopActivity shop, int pos) throws Exception {
        return (TextView) row(shop, pos).findViewById(R.id.exchange_button);
    }

    /** Taps the row's button and confirms in the dialog it opens. */
    static void exchange(GoldShopActivity shop, int row) throws Exception {
        button(shop, row).performClick();
        // The latest dialog is the confirm dialog the button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void exchangeTakesTheGoldAndOpensTheClaim() throws Exception {
        GoldShopActivity shop = openShop();
        assertEquals("510", MyCenterTest.text(shop, R.id.text_coins));
        exchange(shop, 1);
        // The exchange runs in the background, so its toast is polled for.
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // 510 going to 110 means row 1 costs 400.
        assertEquals("110", MyCenterTest.text(shop, R.id.text_coins));
        Intent claim = shadowOf(shop).getNextStartedActivity();
        assertEquals(GetWinActivity.class.getName(), claim.getComponent().getClassName());
        // The claim screen receives the won prize under the extra key "my_win".
        assertEquals("视频会员月卡", ((WinRecord) claim.getSerializableExtra("my_win")).nameText);
    }

    @Test
    public void buttonStatesAndTheExchangeLimit() throws Exception {
        GoldShopActivity shop = openShop();
        // 1000 gold against 510, sold out, 100 gold with no stock count.
        assertEquals("金币不足", button(shop, 0).getText().toString());
        // The button is disabled, not just relabelled.
        assertFalse(button(shop, 0).isEnabled());
        assertEquals("即刻兑换", button(shop, 1).getText().toString());
        assertEquals("抢光了", button(shop, 2).getText().toString());
        assertFalse(button(shop, 2).isEnabled());
        // Row 3 has no stock count, so its stock line is hidden.
        assertEquals(View.GONE, row(shop, 3).findViewById(R.id.stock_layout).getVisibility());
        exchange(shop, 3);
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same row again: this time the exchange limit refuses it.
        exchange(shop, 3);
        waitUntil(() -> "您已经不能再兑换这个商品鸟 ~o~".equals(ShadowToast.getTextOfLatestToast()));
        // 510 going to 410 shows only the first exchange of row 3 was charged, 100 gold.
        assertEquals("410", MyCenterTest.text(shop, R.id.text_coins));
    }
}
