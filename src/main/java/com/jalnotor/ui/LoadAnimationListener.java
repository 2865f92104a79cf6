/*
 * Hands control to the main screen once the load activity's animation ends, by calling
 * LoadActivity.openMainActivity. Start and repeat events are ignored.
 */
package com.jalnotor.ui;

import android.view.animation.Animation;

final class LoadAnimationListener implements Animation.AnimationListener {

    final LoadActivity activity;

    public final void onAnimationEnd(Animation animation) {
        LoadActivity.openMainActivity(this.activity);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    LoadAnimationListener(LoadActivity activity) {
        this.activity = activity;
    }
}
