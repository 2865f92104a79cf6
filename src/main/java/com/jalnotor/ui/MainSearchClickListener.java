/*
 * Holds the MainActivity and uses it both as the context and as the starter of an explicit intent
 * for LotterySearchActivity, which carries no extras.
 */
package com.jalnotor.ui;

import android.content.Intent;
import android.view.View;

import com.jalnotor.ui.search.LotterySearchActivity;

final class MainSearchClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainSearchClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * Opens the lottery search from the main screen's title bar.
     */
    public final void onClick(View view) {
        mainActivity.startActivity(new Intent(mainActivity, LotterySearchActivity.class));
    }
}
