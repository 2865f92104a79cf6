/*
 * A Robolectric test that follows a link inside a lottery's text. It logs in, opens the Weibo
 * lottery hub through WeiboLotteryTest's helpers, and opens the first row's lottery in
 * LotteryShowActivity. There it finds the picture URL in the poster text, which must carry exactly
 * one LinkImageSpan. A tap is placed on the URL from the text layout. The tap must start
 * WebViewActivity with that URL loaded and JavaScript enabled.
 */
package com.jalnotor.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.LotteryShowActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewTest extends AppTestBase {

    @Test
    public void aLinkInALotterysTextOpensItsPage() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        WeiboLotteryActivity hub = WeiboLotteryTest.openHub(main);
        WeiboLotteryTest.rowText(WeiboLotteryTest.tab(hub, 0), 0, R.id.cellText2).performClick();
        LotteryShowActivity show = Robolectric.buildActivity(LotteryShowActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        TextView text = (TextView) show.findViewById(R.id.poster_weibo);
        // getLayout stays null until the text view is laid out, and the touch position below is
        // computed from it.
        waitUntil(() -> text.getLayout() != null);

        String url = server.baseUrl() + "/img/rule2004.png";
        int at = text.getText().toString().indexOf(url);
        // Spans are read at the first character of the URL.
        assertEquals(1, ((Spanned) text.getText()).getSpans(at, at, LinkImageSpan.class).length);
        Layout layout = text.getLayout();
        // The tap lands 2 pixels right of and below the URL's first character, from the line's
        // top, so it falls inside the span and not on its edge; the total padding turns layout
        // coordinates into view coordinates.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at) + 2;
        float y = text.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(at)) + 2;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.main_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
