/*
 * Callback that displays an int result on an Activity and refreshes.
 */
package com.jalnotor.ui.mycenter.levels;

import android.app.Activity;

public interface ResultHandler {

    // methods
    void showResult(Activity parent, int result);

    void refresh();
}
