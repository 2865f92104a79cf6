/*
 * Follows the path from the main menu's winner-show entry to a user's profile. The test taps the
 * user area of the first loaded feed row, then builds the profile activity from the intent the
 * feed started. It checks each text field, the gender icon and the avatar that the loaded user
 * data fills in.
 */
package com.jalnotor.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.mycenter.WinnerShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserProfileTest extends AppTestBase {

    /**
     * Reads a TextView's text by id as a String; the cast fails if that id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aWinnerShowsUserOpensTheirProfile() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.menu_lottery_show).performClick();
        WinnerShowActivity feed = Robolectric.buildActivity(WinnerShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Feed rows exist only after loading, so the test waits until a user area is present
        // before clicking the first one found.
        waitUntil(() -> feed.findViewById(R.id.winner_item_user_area) != null);
        feed.findViewById(R.id.winner_item_user_area).performClick();

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // Seeing the name is taken as the signal that the profile has loaded, so the remaining
        // text fields are read without further waiting.
        waitUntil(() -> "好运来".equals(text(profile, R.id.user_profile_name)));
        assertEquals("100002", text(profile, R.id.user_profile_id));
        assertEquals("锦鲤本鲤", text(profile, R.id.user_profile_signature));
        assertEquals("800", text(profile, R.id.user_profile_credits));
        assertEquals("LV8", text(profile, R.id.user_profile_level));
        assertEquals("我勒个去", text(profile, R.id.user_profile_levelTitle));
        // Gender is checked through the resource the background drawable was created from.
        assertEquals(R.drawable.female_icon, shadowOf(profile.findViewById(R.id.user_profile_gender).getBackground()).getCreatedFromResId());
        // The avatar arrives separately from the text fields, so the test waits until its drawable
        // is the circular CircleDrawable.
        waitUntil(() -> profile.avatarView.getDrawable().getClass().getSimpleName().equals("CircleDrawable"));
    }
}
