/*
 * Tag object of a banner view: getView stores the ImageView once when the view is inflated and
 * rewrites position, the index into imageUrls, on each bind.
 */
package com.jalnotor.ui.lotteryview;

import android.widget.ImageView;

final class BannerItemHolder
{
    ImageView imageView;
    int position;
    final BannerFlowController controller;

    private BannerItemHolder(final BannerFlowController bannerFlowController) {
        this.controller = bannerFlowController;
    }

    BannerItemHolder(final BannerFlowController bannerFlowController, final byte b) {
        this(bannerFlowController);
    }
}
