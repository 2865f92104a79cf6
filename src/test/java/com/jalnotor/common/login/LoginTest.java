package com.jalnotor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnotor.AppTestBase;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    @Test
    public void weiboLoginSavesTheUser() throws Exception {
        LoginActivity login = loginByWeibo();
        assertEquals("100001", PrefStore.getUid(login));
        assertTrue(DatabaseStore.INSTANCE.getCurrentUser(RuntimeEnvironment.getApplication()).nickName.length() > 0);
    }
}
