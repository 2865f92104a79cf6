/*
 * Makes the clear icon at the right of the search field work. On a finger-up less than 38 pixels
 * from the view's right edge, with text present, it empties the field and lets the field take the
 * touch. It then shows the hot-query list again and hides the results.
 */
package com.jalnotor.ui.search;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class SearchClearTouchListener implements View.OnTouchListener {

    final LotterySearchActivity activity;

    SearchClearTouchListener(LotterySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int goalIndex = (int) event.getX();
                // touch landed on the clear icon at the right edge
                int leftEdge = v.getWidth() - 38;
                // For example, a width of 400 gives 362: x=370 clears the field, but x=362 does
                // not.
                if (goalIndex > leftEdge && !TextUtils.isEmpty(activity.searchInput.getText())) {
                    activity.searchInput.setText("");
                    int inputType = activity.searchInput.getInputType();
                    // The event is passed on while the type is TYPE_NULL, so the field handles it
                    // as non-editable; the original type is restored right after.
                    activity.searchInput.setInputType(InputType.TYPE_NULL);
                    activity.searchInput.onTouchEvent(event);
                    activity.searchInput.setInputType(inputType);
                    activity.resultView.setVisibility(View.GONE);
                    activity.hotQueryView.setVisibility(View.VISIBLE);
                    activity.getNoResultView().setVisibility(View.GONE);
                    return true;
                }
        }
        return false;
    }
}
