package com.jalnotor.ui.lotteryview;

import android.app.Activity;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.CircleFlowIndicator;
import com.jalnotor.ui.helper.ViewFlow;
import com.jalnotor.ui.lotteryview.model.RollingAd;

public final class BannerFlowController
{
    d_2 displayOptions;
    f_2 imageLoader;
    RollingAd bannerData;
    private Activity activity;
    private ViewFlow viewFlow;

    public BannerFlowController(final Activity activity, final RollingAd bannerData) {
        this.displayOptions = CommonUtils.defaultImageOptions();
        this.imageLoader = f_2.a();
        this.activity = activity;
        this.bannerData = bannerData;
        this.viewFlow = (ViewFlow) activity.findViewById(R.id.viewflow);
        this.viewFlow.setAdapter(new BannerFlowAdapter(this, activity));
        // The image count is read from the URL list, so bannerData must be non-null or the
        // constructor throws.
        this.viewFlow.setImageCount(bannerData.imageUrls.size());
        this.viewFlow.setFlowIndicator((CircleFlowIndicator) activity.findViewById(R.id.circleindic));
        this.viewFlow.resetFlow();
        // The adapter maps positions by modulo, so the start index picks the first image: with 7
        // images, 3000 % 7 = 4.
        this.viewFlow.setSelection(3000);
        this.viewFlow.startAutoFlow();
    }
}
