/*
 * Checks that the splash screen, given 2.5 s of main-looper time, starts MainActivity and finishes
 * itself.
 */
package com.jalnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalnotor.ui.LoadActivity;
import com.jalnotor.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void splashHandsOverToMainScreen() {
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Only virtual time passes here, so the delayed hand-over runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing matters so the splash is not left on the back stack.
        assertTrue(splash.isFinishing());
    }
}
