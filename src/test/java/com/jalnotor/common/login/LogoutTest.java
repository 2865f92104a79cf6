/*
 * Logs in by Weibo, opens MyCenterActivity from the main screen and logs out through its confirm
 * popup, then checks each effect. The session pref is cleared, and the server refuses the old
 * session. The next call that carries that session starts ForceQuitActivity. MyCenterActivity and
 * the drawer show the signed-out state, and the notice entry asks for login again.
 */
package com.jalnotor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.lotteryview.dialog.ForceQuitActivity;
import com.jalnotor.ui.mycenter.MyCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LogoutTest extends AppTestBase {

    @Test
    public void logoutFromMyCenterShowsTheLoggedOutState() throws Exception {
        // Only the saved login is needed, so the login screen is finished before the app is
        // started.
        loginByWeibo().finish();
        Activity main = startMain();
        main.findViewById(R.id.menu_message_icon).performClick();
        // Visible while signed in; the same view is checked for GONE after logout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_weibo_zhongjiang).getVisibility());
        main.findViewById(R.id.menu_small_headicon).performClick();
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Captures the common parameters, which carry the current session, before logout so the
        // old session can be sent again afterwards.
        ParamList before = ApiClient.buildCommonParams();
        center.findViewById(R.id.mycenter_logout_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_positive_button).performClick();
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(LoginUtils.isLoggedIn(center));
        assertNull(PrefStore.getSession(center));
        // the server ended the session the app had
        waitUntil(() -> ApiClient.requestStream("/lottory/user/gold_value.json", before, HttpMethod.POST).errorMessage.contains("1001"));
        // so a call sent with it asks to log in again
        assertEquals(ForceQuitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The name falls back to the signed-out label asynchronously, hence the wait.
        TextView name = (TextView) center.findViewById(R.id.my_name_tv);
        waitUntil(() -> "未登录".equals(name.getText().toString()));
        assertEquals(View.GONE, center.findViewById(R.id.mycenter_logout_btn).getVisibility());
        ImageView avatar = (ImageView) main.findViewById(R.id.menu_small_headicon);
        // The default avatar is identified by the resource it was created from.
        assertEquals(R.drawable.icon_headdefault, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.menu_weibo_zhongjiang).getVisibility());
        // the drawer's notice entry asks for login again
        main.findViewById(R.id.menu_notice).performClick();
        // Null means no activity was started; the login popup is shown instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
