/*
 * Checks that losing the server session while in my center opens the re-login screen only once, as
 * a new task. It also checks that the screen's OK button logs in again and reloads the score and
 * gold. goldBody asks the server for the gold value with the common params, and its answer shows
 * whether the current session works.
 */
package com.jalnotor.ui.lotteryview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.ui.mycenter.MyCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ForceQuitTest extends AppTestBase {

    private static String goldBody() {
        // The answer body is read from errorMessage; the checks search it for gold_value or
        // error_code.
        return ApiClient.requestStream("/lottory/user/gold_value.json", ApiClient.buildCommonParams(), HttpMethod.POST).errorMessage;
    }

    @Test
    public void aLostSessionOpensTheReloginScreenOnceAndItsOkLogsInAgain() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        // The server forgets every session: the saved one is lost.
        server.reset();
        // My center's calls all fail with "not signed in": the re-login screen opens once.
        main.findViewById(R.id.menu_small_headicon).performClick();
        // The activity started by the tap is built from its own intent and set up, which starts
        // its server calls.
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // ForceQuitActivity.active is static, so it shows the screen was created without holding a
        // reference to it.
        waitUntil(() -> ForceQuitActivity.active);
        // A further 1.5 seconds let any later failing calls try to open the screen again, so the
        // count below includes them.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        List<Intent> opened = new ArrayList<Intent>();
        // Drains every intent the application started and keeps those for ForceQuitActivity; the
        // loop stops when getNextStartedActivity returns null.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ForceQuitActivity.class.getName().equals(i.getComponent().getClassName())) opened.add(i);
        }
        assertEquals(1, opened.size());
        // The screen is started from the application, not an activity, and Android allows that
        // only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ForceQuitActivity quit = Robolectric.buildActivity(ForceQuitActivity.class, opened.get(0)).setup().get();
        // Zeroing the stored values makes the reload after login visible as the server's 120 score
        // and 500 gold.
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_gold_value", "0", quit);
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_score_value", "0", quit);
        quit.findViewById(R.id.force_quit_ok_btn).performClick();
        waitUntil(quit::isFinishing);
        waitUntil(() -> "120".equals(DatabaseStore.INSTANCE.getUserConfig("usrconf_score_value", quit))
                && "500".equals(DatabaseStore.INSTANCE.getUserConfig("usrconf_gold_value", quit)));
        // The new session works: the gold call returns gold_value and no error_code.
        assertTrue(goldBody().contains("gold_value"));
        assertFalse(goldBody().contains("error_code"));
        // The flag is cleared once the screen has finished.
        assertFalse(ForceQuitActivity.active);
    }
}
