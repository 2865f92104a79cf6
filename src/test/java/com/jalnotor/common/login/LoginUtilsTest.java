/*
 * Checks LoginUtils.isLoggedIn through a session cycle. The app starts signed out, logs in as
 * phone account 100002, then signs out through LogoutPopup so that no current user is left. It
 * then logs in as Weibo account 100001, so the second account replaces the first.
 */
package com.jalnotor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginUtilsTest extends AppTestBase {

    @Test
    public void loggedInAfterLoginNotAfterLogoutAndThenAsTheNextAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(LoginUtils.isLoggedIn(app));

        LoginActivity phone = loginByPhone("13800000002");
        assertTrue(LoginUtils.isLoggedIn(app));
        assertEquals(100002, DatabaseStore.INSTANCE.getCurrentUser(app).uid);

        // The popup is built by hand, so its context and anchor view are set before show().
        LogoutPopup logout = new LogoutPopup();
        logout.context = phone;
        logout.anchorView = phone.getWindow().getDecorView();
        logout.show();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_positive_button).performClick();
        // The success toast appears once the logout is done, so waiting on it orders the checks
        // below after it.
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtils.isLoggedIn(app));
        assertNull(DatabaseStore.INSTANCE.getCurrentUser(app));

        loginByWeibo();
        assertTrue(LoginUtils.isLoggedIn(app));
        // The current user is now the Weibo account, not the earlier phone one.
        assertEquals(100001, DatabaseStore.INSTANCE.getCurrentUser(app).uid);
    }
}
