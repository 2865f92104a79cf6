package com.jalnotor.ui.lotteryview.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.prefs.DatabaseStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForceQuitTest extends AppTestBase {

    private static String goldBody() {
        return ApiClient.requestStream("/lottory/user/gold_value.json", ApiClient.buildCommonParams(), HttpMethod.POST).errorMessage;
    }

    @Test
    public void reloginRenewsTheLostSessionAndReloadsGoldAndScore() throws Exception {
        loginByWeibo();
        ForceQuitActivity quit = Robolectric.buildActivity(ForceQuitActivity.class).setup().get();
        // The server forgets every session: the saved one is lost.
        server.reset();
        assertTrue(goldBody().contains("\"error_code\":1001"));
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_gold_value", "0", quit);
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_score_value", "0", quit);

        quit.findViewById(R.id.force_quit_ok_btn).performClick();
        waitUntil(quit::isFinishing);
        waitUntil(() -> "120".equals(DatabaseStore.INSTANCE.getUserConfig("usrconf_score_value", quit))
                && "500".equals(DatabaseStore.INSTANCE.getUserConfig("usrconf_gold_value", quit)));
        assertTrue(goldBody().contains("gold_value"));
        assertFalse(goldBody().contains("error_code"));
    }
}
