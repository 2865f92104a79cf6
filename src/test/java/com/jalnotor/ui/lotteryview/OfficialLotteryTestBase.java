package com.jalnotor.ui.lotteryview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.MainActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.preload.PreloadCache;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Opens an official lottery as a user does: the app's start, the main screen, a tap on its tile. */
public abstract class OfficialLotteryTestBase extends AppTestBase {

    protected MainActivity main;

    @Before
    public void dropPreloadedOutcomes() throws Exception {
        // The outcome queue lives as long as the process; the server forgets its outcomes per test.
        Field f = PreloadCache.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Taps the lottery's tile on the main screen and starts the page the tap opens. */
    @SuppressWarnings("unchecked")
    protected <T extends AbstractOffiLotteryActivity> T tapTile(long lotteryId) throws Exception {
        return tapTile(lotteryId, () -> { });
    }

    /** As tapTile, doing first what the user did on the main screen. */
    @SuppressWarnings("unchecked")
    protected <T extends AbstractOffiLotteryActivity> T tapTile(long lotteryId, Runnable beforeTap) throws Exception {
        main = (MainActivity) startMain();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findTile(root, lotteryId) != null);
        beforeTap.run();
        findTile(root, lotteryId).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    protected <T extends AbstractOffiLotteryActivity> T openLottery(long lotteryId) throws Exception {
        T page = tapTile(lotteryId);
        waitUntil(() -> page.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return page;
    }

    protected static LotteryDetail detailOf(AbstractOffiLotteryActivity page) {
        return page.lotteryData;
    }

    /** Draws the window as the screen does. */
    protected static void draw(Activity activity) {
        View v = activity.getWindow().getDecorView();
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a shown window (activity, dialog, popup, floating view) has a shown text containing s. */
    protected static boolean onScreen(String s) {
        return viewOnScreen(s) != null;
    }

    /** The shown view whose text contains s, in any shown window; null if none. */
    protected static View viewOnScreen(String s) {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View f = find(v, s);
            if (f != null) return f;
        }
        return null;
    }

    static View find(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View findTile(View v, long id) {
        if (v.getTag() instanceof LotteryDetail && ((LotteryDetail) v.getTag()).lotteryId == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findTile(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
