/*
 * Caches one score level row's three text views for ScoreLevelAdapter reuse.
 */
package com.jalnotor.ui.mycenter;

import android.widget.TextView;

final class ScoreViewHolder
{
    TextView titleText;
    TextView levelText;
    TextView scoreText;
}
