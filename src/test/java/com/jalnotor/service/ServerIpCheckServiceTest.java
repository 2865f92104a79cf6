/*
 * Checks that ServerIpCheckService adopts a host the server announces. The server is told to
 * announce localhost:18765, and the main screen's second started service is run. The new host must
 * reach ApiClient.serverHost and the saved server_ip pref, and a later request then goes to that
 * host.
 */
package com.jalnotor.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnotor.AppTestBase;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.util.JsonWrapper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ServerIpCheckServiceTest extends AppTestBase {

    @After
    public void backToTheSettingsHost() {
        // Clears the host this test set so that later tests do not send to it.
        ApiClient.serverHost = null;
    }

    @Test
    public void aNewHostThatConfirmsIsSavedAndTakesTheNextRequest() throws Exception {
        server.moveTo("localhost:18765");
        Activity main = startMain();
        // The first started service is skipped; the check service is the second.
        shadowOf(main).getNextStartedService();
        Intent check = shadowOf(main).getNextStartedService();
        assertEquals(ServerIpCheckService.class.getName(), check.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is created and
        // started by hand.
        Robolectric.buildService(ServerIpCheckService.class, check).create().startCommand(0, 1);

        waitUntil(() -> "localhost:18765".equals(ApiClient.serverHost));
        assertEquals("localhost:18765", main.getSharedPreferences("com_wejoy_system_config", Context.MODE_PRIVATE).getString("server_ip", null));
        // the stand-in answers with the host a request was sent to
        server.moveTo(null);
        // The answer's server_ip is the host the request went to, which shows that the saved host
        // is used.
        String answer = ApiClient.requestStream("/lottory/server_ip.json", ApiClient.buildCommonParams(), HttpMethod.POST).errorMessage;
        assertEquals("localhost:18765", new JsonWrapper(answer).getString("server_ip"));
    }
}
