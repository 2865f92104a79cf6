/*
 * A Robolectric test of the shop pages reached from my center. It logs in, opens my center from
 * the menu's head icon, and opens the shop-info intro. From the intro's action it opens the edit
 * screen. The name and description checks are run through submit and read from toasts. A valid
 * save is then read back in a second edit screen. The showcase entry reuses ShopInfoIntroActivity
 * with its own title, and its action starts WebViewActivity with the link given as the "linkurl"
 * extra.
 */
package com.jalnotor.ui.lotterytools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.helper.WebViewActivity;
import com.jalnotor.ui.mycenter.MyCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopInfoTest extends AppTestBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills both fields and submits; the outcome is shown only by a toast, so callers wait for its
     * text.
     */
    static void submit(MyCenterShopInfoActivity edit, String name, String desc) {
        edit.shopNameInput.setText(name);
        edit.shopDescInput.setText(desc);
        edit.findViewById(R.id.mycentershopinfo_submit).performClick();
    }

    /** My center's 店铺信息 -> intro -> the shop info: loaded, checked, saved, loaded again; 橱窗管理 -> its web page. */
    @Test
    public void shopInfoFromMyCenterAndShowcaseIntro() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        main.findViewById(R.id.menu_small_headicon).performClick();
        MyCenterActivity center = LotteryAnalysisTest.open(main, MyCenterActivity.class);
        center.findViewById(R.id.my_shopinfo_view).performClick();
        ShopInfoIntroActivity intro = LotteryAnalysisTest.open(center, ShopInfoIntroActivity.class);
        assertEquals("店铺信息干啥用？", text(intro, R.id.shopinfointro_title));
        intro.findViewById(R.id.shopinfointro_action).performClick();
        MyCenterShopInfoActivity edit = LotteryAnalysisTest.open(intro, MyCenterShopInfoActivity.class);

        // A name made only of a space is rejected as empty.
        submit(edit, " ", "");
        waitUntil(() -> "店铺名字不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // 21 characters give the over-20 message; the 20-character name used below is accepted, so
        // 20 is the inclusive limit.
        submit(edit, "一二三四五六七八九十一二三四五六七八九十一", "");
        waitUntil(() -> "店铺名字不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        // The description has 51 characters, one over the 50 allowed.
        submit(edit, "好运小铺", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        waitUntil(() -> "店铺简介不能超过50个字".equals(ShadowToast.getTextOfLatestToast()));
        submit(edit, "一二三四五六七八九十一二三四五六七八九十", "天天上新");
        waitUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // The intro screen is still open, so its action opens a new edit screen, which must load
        // the saved values from the server.
        intro.findViewById(R.id.shopinfointro_action).performClick();
        MyCenterShopInfoActivity again = LotteryAnalysisTest.open(intro, MyCenterShopInfoActivity.class);
        waitUntil(() -> text(again, R.id.mycentershopinfo_shopdesc).equals("天天上新"));
        assertEquals("一二三四五六七八九十一二三四五六七八九十", text(again, R.id.mycentershopinfo_shopname));

        center.findViewById(R.id.my_showcase_view).performClick();
        ShopInfoIntroActivity showcase = LotteryAnalysisTest.open(center, ShopInfoIntroActivity.class);
        assertEquals("橱窗管理是啥？", text(showcase, R.id.shopinfointro_title));
        showcase.findViewById(R.id.shopinfointro_action).performClick();
        // The showcase intro's action starts the web page screen and passes the management link as
        // the "linkurl" extra.
        android.content.Intent web = shadowOf(showcase).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/item/list?uid=100001&admin_ctl=1", web.getStringExtra("linkurl"));
    }
}
