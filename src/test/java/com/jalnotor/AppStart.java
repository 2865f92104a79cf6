/*
 * Drives a cold start under Robolectric with native graphics and saves each screen as a PNG. The
 * splash is built and drawn, then the main looper is advanced 2.5 s so the splash starts its
 * successor. That successor's intent is replayed into a new activity, which is drawn after about 3
 * s of looper time and real time.
 */
package com.jalnotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalnotor.ui.LoadActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in server, then LoadActivity as the launcher starts it; the splash
 * hands over to the main screen. Each screen shown is written to target/start-N-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * Numbers the shots in the order they are taken; it counts up across both shoot calls of the
     * one test.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LoadActivity.class).setup().get();
        shoot(screen);
        // Advances virtual looper time only, so the splash's delayed hand-over runs without a real
        // 2.5 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Sixty rounds of 50 ms looper time plus 50 ms real sleep give the worker threads about 3
        // s to load data before the second shot.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shoot(screen);
    }

    private void shoot(Activity activity) throws Exception {
        View v = activity.getWindow().getDecorView();
        // Exact 480x800 specs give the decor view a fixed size, as a window would, so the drawing
        // fills the bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Pre-increment makes the first file target/start-1-LoadActivity.png and the second
        // start-2-<next screen>.png.
        try (FileOutputStream o = new FileOutputStream("target/start-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
