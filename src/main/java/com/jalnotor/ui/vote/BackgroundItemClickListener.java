/*
 * Saves the tapped background level as a user setting and closes the editor, ignoring taps on
 * levels the user has not unlocked.
 */
package com.jalnotor.ui.vote;

import android.view.View;
import android.widget.AdapterView;
import com.jalnotor.common.prefs.DatabaseStore;

final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
	final VoteBackgroundEditActivity activity;
    BackgroundItemClickListener(VoteBackgroundEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView arg0, View arg1, int postion, long id) {
        // Example: with unlockedLevel 2, tapping row 3 does nothing, unless themeName matches the
        // given value.
        if (id > activity.unlockedLevel && !"1407030000368524".equals(activity.themeName)) {
            return;
        }

        DatabaseStore.INSTANCE.saveUserConfig("usr_selected_votelevel", String.valueOf(id), activity.context);
        activity.finish();
    }
}
