/*
 * Shows the clear drawable at the right of the search field while the field holds text, and
 * removes all compound drawables once it is empty, acting only after each change.
 */
package com.jalnotor.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    /**
     * Stays true while this watcher has not set the clear drawable. It starts true so the first
     * non-empty text adds the icon, and each change of state sets the drawables only once.
     */
    private boolean clearIconShown;
    final LotterySearchActivity activity;

    SearchTextWatcher(LotterySearchActivity activity) {
        this.activity = activity;
        clearIconShown = true;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            if (!clearIconShown) {
                activity.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                clearIconShown = true;
            }
        } else {
            if (clearIconShown) {
                activity.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.clearDrawable, null);
                clearIconShown = false;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
