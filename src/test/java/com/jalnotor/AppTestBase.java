package com.jalnotor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.jalnotor.common.login.LoginActivity;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.prefs.DatabaseStore;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Runs the app under Robolectric against the stand-in server, started in-process and reset per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(18765);
        server.reset();
        // The store keeps the last account's database open across tests of one sandbox.
        DatabaseStore.INSTANCE.reset();
    }

    /** Lets the main looper and the app's worker threads run until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Logs in as the stand-in Weibo account (registered as uid 100001) through LoginActivity; as it
     * has no master, the invite popup stays open.
     */
    protected LoginActivity loginByWeibo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView items = (ListView) login.findViewById(R.id.login_items);
        items.performItemClick(items.getChildAt(0), 0, 0);
        waitUntil(() -> LoginUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
        return login;
    }
}
