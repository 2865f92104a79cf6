/*
 * The adapter attaches this listener to each newly inflated banner view. Its onClick body is
 * empty, so clicking a banner has no effect.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class BannerItemClickListener implements View.OnClickListener
{
    final BannerFlowAdapter adapter;

    BannerItemClickListener(final BannerFlowAdapter bannerFlowAdapter) {
        this.adapter = bannerFlowAdapter;
    }

    @Override
    public final void onClick(final View source) {
    }
}
