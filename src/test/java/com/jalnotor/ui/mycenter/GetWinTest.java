/*
 * Walks the prize claim from the win list to a claimed row. The list's claim button opens
 * GetWinActivity, and confirming with no address raises an alert. The empty-address row opens the
 * address form, and after saving it the claim page shows the new address. Confirming then finishes
 * the page with result code 26, which the list turns into a claimed row and a success alert; a
 * freshly built list shows the same row claimed. The static helpers here, findText, text,
 * alertTitle, fillAddress and settle, are imported by other mycenter tests.
 */
package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class GetWinTest extends AppTestBase {

    /** The first visible TextView under v showing text, or null. */
    static TextView findText(View v, String text) {
        // A hidden view ends the search for its whole subtree, so text in a gone row never
        // matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; a partial match does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        // Depth-first over the children in order, so the first match in layout order wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the main looper and the worker threads run for about 1.5 s. */
    static void settle() throws Exception {
        // Twenty rounds: each advances the paused main looper by 50 ms and sleeps 50 ms of real
        // time, so posted UI work and worker threads both move on.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    static String alertTitle() {
        // Reads the title of the most recent alert dialog shown anywhere in the app.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** Fills the address form as a user types it and saves. */
    static void fillAddress(UserAddressEditActivity form, String name, String phone, String address, String zip) {
        ((EditText) form.findViewById(R.id.receiver_edit)).setText(name);
        ((EditText) form.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) form.findViewById(R.id.address_edit)).setText(address);
        ((EditText) form.findViewById(R.id.zip_edit)).setText(zip);
        // Save is tapped only after all four fields are set, as a user would.
        form.findViewById(R.id.save_button).performClick();
    }

    @Test
    public void claimAPrizeWithANewAddress() throws Exception {
        loginByWeibo();
        MyWinListActivity list = Robolectric.buildActivity(MyWinListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // The win list loads from the server, so the claim button is polled for.
        waitUntil(() -> findText(listRoot, "即刻领取") != null);
        findText(listRoot, "即刻领取").performClick();
        // This intent is kept: it is the request the list's result is delivered against later.
        Intent claim = shadowOf(list).getNextStartedActivity();
        GetWinActivity win = Robolectric.buildActivity(GetWinActivity.class, claim).setup().get();
        assertEquals("充电宝", text(win, R.id.win_status));
        // No address is saved yet, so the empty-address row shows.
        assertEquals(View.VISIBLE, win.findViewById(R.id.address_empty).getVisibility());

        win.findViewById(R.id.win_confirm).performClick();
        assertEquals("领奖地址为空，臣妾实在没法发奖哦！", alertTitle());

        win.findViewById(R.id.address_empty).performClick();
        Intent edit = shadowOf(win).getNextStartedActivity();
        UserAddressEditActivity form = Robolectric.buildActivity(UserAddressEditActivity.class, edit).setup().get();
        fillAddress(form, "李四", "13900000001", "上海市浦东新区二号路2号", "200000");
        waitUntil(form::isFinishing);
        // The result carries RESULT_CANCELED and no data, yet the page still shows the address
        // below, so it gets the address from elsewhere than the result.
        shadowOf(win).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, win.findViewById(R.id.address_valid).getVisibility());
        assertEquals("上海市浦东新区二号路2号", text(win, R.id.win_title));
        // The info line joins name and zip with one space.
        assertEquals("李四 200000", text(win, R.id.win_info));

        win.findViewById(R.id.win_confirm).performClick();
        waitUntil(win::isFinishing);
        ShadowActivity done = shadowOf(win);
        // The list treats this result code as a completed claim.
        assertEquals(26, done.getResultCode());
        // Hands the claim page's result back to the list as if it had returned on its own.
        shadowOf(list).receiveResult(claim, done.getResultCode(), done.getResultIntent());
        waitUntil(() -> findText(listRoot, "已经领取") != null);
        assertEquals("领奖成功^o^", alertTitle());

        // the server keeps the claim: a fresh list shows the row as claimed
        MyWinListActivity again = Robolectric.buildActivity(MyWinListActivity.class).setup().get();
        // This list is built from scratch, so the claimed row must come from the server.
        waitUntil(() -> findText(again.getWindow().getDecorView(), "已经领取") != null);
    }
}
