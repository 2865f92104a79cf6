/*
 * Sets up the banner flow on an activity. The constructor finds the ViewFlow and its circle
 * indicator, attaches a BannerFlowAdapter that reads this object's package-visible fields, and
 * starts automatic scrolling. bannerData must be non-null, since its URL count is read here.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.CircleFlowIndicator;
import com.jalnotor.ui.helper.ViewFlow;
import com.jalnotor.ui.lotteryview.model.RollingAd;

public final class BannerFlowController
{
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    RollingAd bannerData;
    private Activity activity;
    private ViewFlow viewFlow;

    public BannerFlowController(final Activity activity, final RollingAd bannerData) {
        this.displayOptions = CommonUtils.defaultImageOptions();
        this.imageLoader = ImageLoader.getInstance();
        this.activity = activity;
        this.bannerData = bannerData;
        this.viewFlow = (ViewFlow) activity.findViewById(R.id.viewflow);
        this.viewFlow.setAdapter(new BannerFlowAdapter(this, activity));
        this.viewFlow.setImageCount(bannerData.imageUrls.size());
        this.viewFlow.setFlowIndicator((CircleFlowIndicator) activity.findViewById(R.id.circleindic));
        this.viewFlow.resetFlow();
        // Position 3000 of the unbounded adapter leaves that many pages before it. With 5 images
        // the first page shown is 3000 % 5 = 0, the first image.
        this.viewFlow.setSelection(3000);
        this.viewFlow.startAutoFlow();
    }
}
