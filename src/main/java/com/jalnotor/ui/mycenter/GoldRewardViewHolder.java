/*
 * Caches the icon and two text views of one reward row, so that GoldRewardAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.jalnotor.ui.mycenter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoldRewardViewHolder {

    final GoldRewardAdapter adapter;
    ImageView iconView;
    TextView infoText;
    TextView rewardText;

    private GoldRewardViewHolder(GoldRewardAdapter goldrewardadapter) {
        adapter = goldrewardadapter;
    }

    GoldRewardViewHolder(GoldRewardAdapter goldrewardadapter, byte byte0) {
        this(goldrewardadapter);
    }
}
