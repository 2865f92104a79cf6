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

    /** Starts the app as the launcher does: the splash, then the screen it hands over to. */
    protected android.app.Activity startMain() throws Exception {
        android.app.Activity splash = Robolectric.buildActivity(com.jalnotor.ui.LoadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        android.content.Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), next).setup().get();
    }

    /** Logs in with a phone number through LoginMobileActivity and the captcha the server logged. */
    protected LoginActivity loginByPhone(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView items = (ListView) login.findViewById(R.id.login_items);
        items.performItemClick(items.getChildAt(2), 2, 0);
        android.content.Intent toMobile = shadowOf(login).getNextStartedActivity();
        com.jalnotor.common.login.LoginMobileActivity m = Robolectric.buildActivity(
                com.jalnotor.common.login.LoginMobileActivity.class, toMobile).setup().get();
        ((android.widget.EditText) m.findViewById(R.id.mobile_phone)).setText(phone);
        m.findViewById(R.id.send_code).performClick();
        waitUntil(() -> server.lastCaptcha(phone) != null);
        ((android.widget.EditText) m.findViewById(R.id.mobile_code)).setText(server.lastCaptcha(phone));
        m.findViewById(R.id.mobile_login).performClick();
        waitUntil(m::isFinishing);
        shadowOf(login).receiveResult(toMobile, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        waitUntil(() -> LoginUtils.isLoggedIn(login));
        return login;
    }

    /**
     * ToastHelper shows one text per 5 s app-wide and its clock outlives a test here; each test
     * starts with it as a freshly started app has it.
     */
    @Before
    public void clearToastTimes() throws Exception {
        java.lang.reflect.Field times = com.jalnotor.ui.helper.ToastHelper.class.getDeclaredField("lastShownTimes");
        times.setAccessible(true);
        ((java.util.Map) times.get(null)).clear();
    }

    /**
     * Each MainActivity puts two endless sync loops on the app's fixed worker pool; a process starts
     * one, a test run many. Each test gets the pool as a freshly started app has it.
     */
    @Before
    public void freshWorkerPool() {
        com.jalnotor.common.util.CommonUtils.executor = java.util.concurrent.Executors.newFixedThreadPool(12);
    }

    /** The list's row at pos (header rows count), scrolled into view as a user scrolls to it. */
    protected static android.view.View rowAt(ListView list, int pos) throws Exception {
        list.setSelection(pos);
        waitUntil(() -> pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition());
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    /**
     * GoldTaskManager keeps the first MainActivity of the process as its context (GoldManager links
     * to it once); each test starts them as a new process does.
     */
    @Before
    public void freshGoldManagers() throws Exception {
        for (String[] f : new String[][] {{"com.jalnotor.ui.mycenter.levels.GoldTaskManager", "sInstance"},
                {"com.jalnotor.ui.mycenter.levels.GoldManager", "instance"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
