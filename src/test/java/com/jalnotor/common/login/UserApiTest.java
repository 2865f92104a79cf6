/*
 * Checks UserApi against an unreachable host and then against the server. With the host pointed at
 * a closed port, lookups by oid and by id return null and registration returns false. With the
 * host restored, an unknown oid returns null and registering it succeeds. A fetch by that oid then
 * returns the same uid, nickname and avatar, and a positive session.
 */
package com.jalnotor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalnotor.AppTestBase;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.prefs.PrefStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserApiTest extends AppTestBase {

    @Test
    public void aFailedRequestGivesNoUserAndNoRegistrationAndAnUnknownAccountNoUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo newcomer = new UserInfo();
        newcomer.nickName = "新来的";
        newcomer.avatarUrl = server.baseUrl() + "/img/new.png";
        // registerUser takes the oid and type from these prefs, which is why the fetch by
        // NEWQQOPENID below finds the new user.
        PrefStore.saveOidAndTypeId(app, "NEWQQOPENID", "Tencent");

        String host = ApiClient.serverHost;
        ApiClient.serverHost = "127.0.0.1:1"; // nothing answers there
        // The finally block restores the host even if an assert fails, so the later steps and
        // tests reach the server.
        try {
            assertNull(UserApi.fetchUserByOid("1900000001"));
            assertFalse(UserApi.registerUser(app, newcomer));
            assertNull(UserApi.fetchUserById("100001"));
        } finally {
            ApiClient.serverHost = host;
        }

        assertNull(UserApi.fetchUserByOid("NEWQQOPENID"));
        assertTrue(UserApi.registerUser(app, newcomer));
        UserInfo known = UserApi.fetchUserByOid("NEWQQOPENID");
        // registerUser fills newcomer.uid with the uid the server assigned.
        assertEquals(newcomer.uid, known.uid);
        assertEquals("新来的", known.nickName);
        assertEquals(newcomer.avatarUrl, known.avatarUrl);
        assertTrue(known.session > 0);
    }
}
