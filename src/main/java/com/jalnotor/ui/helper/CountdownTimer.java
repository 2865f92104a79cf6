package com.jalnotor.ui.helper;

import android.app.Activity;
import android.os.Handler;

/**
 * Calls its listener's onCountdownEnd on the activity's main thread COUNTDOWN_MS after start,
 * unless cancel or finish comes first.
 */
public final class CountdownTimer implements Runnable {

    private static final long COUNTDOWN_MS = 3000L;

    private final Handler handler;
    private CountdownListener listener;

    public CountdownTimer(Activity activity) {
        handler = new Handler(activity.getMainLooper());
    }

    /** Starts the count again from the beginning. */
    public void start(CountdownListener countdownListener) {
        listener = countdownListener;
        handler.removeCallbacks(this);
        handler.postDelayed(this, COUNTDOWN_MS);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    /** Ends this timer for good: it is cancelled and forgets its listener. */
    public void finish() {
        cancel();
        listener = null;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onCountdownEnd();
        }
    }
}
