/*
 * Tests phone-number login through LoginMobileActivity against the in-process server. One test
 * sends a code and first submits a code that cannot match, expecting the wrong-code toast with the
 * screen still open. It then submits the server's code and checks the saved user, the oid and the
 * per-number database. The other test feeds malformed numbers and checks that none of them reaches
 * the server.
 */
package com.jalnotor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginMobileTest extends AppTestBase {

    /**
     * Eleven digits starting with 1; the nickname the server gives ends with its last four digits,
     * 5678.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void phoneLoginTellsAWrongCodeThenLogsInWithTheSentOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView items = (ListView) login.findViewById(R.id.login_items);
        // Position 2 of the login list is the phone entry, which starts LoginMobileActivity for a
        // result.
        items.performItemClick(items.getChildAt(2), 2, 0);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        LoginMobileActivity mobile = Robolectric.buildActivity(LoginMobileActivity.class, started.intent).setup().get();

        ((EditText) mobile.findViewById(R.id.mobile_phone)).setText(PHONE);
        mobile.findViewById(R.id.send_code).performClick();
        waitUntil(() -> server.lastCaptcha(PHONE) != null);
        EditText code = (EditText) mobile.findViewById(R.id.mobile_code);
        // Picks whichever of two fixed codes differs from the one sent, so the first try is wrong
        // whatever code the server generated.
        code.setText(server.lastCaptcha(PHONE).equals("123456") ? "654321" : "123456");
        mobile.findViewById(R.id.mobile_login).performClick();
        waitUntil(() -> "验证码错误，请重新验证".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open for another try.
        assertFalse(mobile.isFinishing());

        code.setText(server.lastCaptcha(PHONE));
        mobile.findViewById(R.id.mobile_login).performClick();
        waitUntil(mobile::isFinishing);
        // The mobile screen's result code and intent are handed to LoginActivity here, as the
        // system would on return; the wait after it watches for the login to take effect.
        shadowOf(login).receiveResult(started.intent, shadowOf(mobile).getResultCode(), shadowOf(mobile).getResultIntent());
        waitUntil(() -> LoginUtils.isLoggedIn(login));
        assertEquals("手机用户5678", DatabaseStore.INSTANCE.getCurrentUser(login).nickName);
        assertEquals(PHONE, PrefStore.getOid(login));
        // Each account's database file is named after its oid, here the phone number.
        assertTrue(DatabaseStore.INSTANCE.getDatabase(login).getPath().endsWith("wejoy_" + PHONE + ".db"));
    }

    @Test
    public void badNumberIsRefusedBeforeAnyRequest() throws Exception {
        LoginMobileActivity mobile = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        EditText phone = (EditText) mobile.findViewById(R.id.mobile_phone);
        Button send = (Button) mobile.findViewById(R.id.send_code);
        String label = send.getText().toString();
        // Covers a wrong first digit, twelve digits, ten digits and a letter.
        for (String bad : new String[] {"2391234567", "139123456789", "1391234567", "1391234567a"}) {
            phone.setText(bad);
            send.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // An unchanged label shows that no countdown started, and no logged captcha shows that
            // no request reached the server.
            assertEquals(label, send.getText().toString());
            assertNull(server.lastCaptcha(bad));
        }
        // Only the latest toast is checked, once all four tries are done.
        waitUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
    }
}
