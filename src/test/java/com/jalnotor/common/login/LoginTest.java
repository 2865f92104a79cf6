/*
 * Covers three login paths. The first is Weibo login reached from the drawer's notice entry while
 * signed out, then the saved uid, nickname and login type, and the avatar, name and gold that
 * MyCenterActivity shows. The second is QQ login of an openid the server does not know, which
 * registers a new account. The third closes the invite popup that follows a login without a
 * master, which finishes LoginActivity and broadcasts the login.
 */
package com.jalnotor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.mycenter.MyCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

    @Test
    public void weiboLoginSavesTheUser() throws Exception {
        Activity main = startMain();
        // Opens the drawer; tapping the notice entry while signed out shows a popup whose positive
        // button leads to LoginActivity.
        main.findViewById(R.id.menu_message_icon).performClick();
        main.findViewById(R.id.menu_notice).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_positive_button).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ListView items = (ListView) login.findViewById(R.id.login_items);
        // Row 0 is the Weibo entry, as loginByWeibo also uses it.
        items.performItemClick(items.getChildAt(0), 0, 0);
        waitUntil(() -> LoginUtils.isLoggedIn(login));
        assertEquals("100001", PrefStore.getUid(login));
        assertTrue(DatabaseStore.INSTANCE.getCurrentUser(RuntimeEnvironment.getApplication()).nickName.length() > 0);
        // The type is read straight from the shared preferences file the app writes it to.
        assertEquals("Weibo", login.getSharedPreferences("com_wejoy_sdk_android", 0).getString("uesr_login_type", null));

        final ImageView avatar = (ImageView) main.findViewById(R.id.menu_small_headicon);
        // The drawer avatar becomes a CircleDrawable once the user's picture has loaded, so its
        // class marks the end of the async load.
        waitUntil(() -> avatar.getDrawable().getClass().getSimpleName().equals("CircleDrawable"));
        avatar.performClick();
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((ImageView) center.findViewById(R.id.myface_iv)).getDrawable().getClass().getSimpleName().equals("CircleDrawable"));
        // The name shown is the server's nickname for uid 100001.
        assertEquals("抽奖小能手", ((TextView) center.findViewById(R.id.my_name_tv)).getText().toString());
        // the gold the server holds for the account, read with the saved uid and session
        assertEquals("500", ((TextView) center.findViewById(R.id.my_total_gold_tv)).getText().toString());
    }

    @Test
    public void qqLoginRegistersTheNewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView items = (ListView) login.findViewById(R.id.login_items);
        // Row 1 starts the QQ login.
        items.performItemClick(items.getChildAt(1), 1, 0);
        waitUntil(() -> LoginUtils.isLoggedIn(login));
        // The saved oid is the openid returned by the server's QQ login.
        assertEquals("STUBQQOPENID0001", PrefStore.getOid(login));
        assertEquals("QQ测试用户", DatabaseStore.INSTANCE.getCurrentUser(login).nickName);
        assertTrue(DatabaseStore.INSTANCE.getCurrentUser(login).avatarUrl.endsWith("/img/qq_avatar.png"));
        // The new uid must sort after 100003; the check compares strings, so it agrees with
        // numeric order only while both have the same number of digits.
        assertTrue(PrefStore.getUid(login).compareTo("100003") > 0);
    }

    @Test
    public void closingTheInvitePopupFinishesLogin() throws Exception {
        LoginActivity login = loginByWeibo();
        // The invite popup appears only after the login completes, so the test waits until a
        // dialog is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog invite = ShadowDialog.getLatestDialog();
        // The login screen stays open while the popup is up; cancelling the popup is what finishes
        // it.
        assertFalse(login.isFinishing());
        invite.findViewById(R.id.invite_dialog_cancel).performClick();
        assertFalse(invite.isShowing());
        assertTrue(login.isFinishing());
        // The login is announced by a broadcast with the action login_account.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "login_account".equals(i.getAction())));
    }
}
