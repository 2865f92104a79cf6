/*
 * Counts down and then fades out a CircleFlowIndicator. doInBackground sleeps 1 ms per step and
 * counts ticks until they equal indicator.autoHideSeconds. onPostExecute then runs on the UI
 * thread and starts the platform fade_out animation with the indicator's listener. Clearing
 * running ends the wait early, and the fade still follows.
 */
package com.jalnotor.ui.helper;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;
import com.jalnotor.R;

final class IndicatorFadeTask extends AsyncTask<Object, Object, Object> {

    final CircleFlowIndicator indicator;

    boolean running = true;

    private int ticks = 0;

    IndicatorFadeTask(
            CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    private Void waitUntilDone() {
        while (running) {
            try {
                Thread.sleep(1);
                // Shares the task's lock with reset(), so a reset restarts the count from zero
                // instead of racing the increment.
                synchronized (this) {
                    if (++ticks == indicator.autoHideSeconds) {
                        running = false;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final synchronized void reset() {
        ticks = 0;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return waitUntilDone();
    }

    @Override
    protected final void onPostExecute(Object result) {
        indicator.animation = AnimationUtils.loadAnimation(indicator.getContext(), android.R.anim.fade_out);
        indicator.animation.setAnimationListener(indicator.animationListener);
        indicator.startAnimation(indicator.animation);
    }
}
