/*
 * Supplies the pages of an endlessly scrolling image banner. Each position is mapped onto the
 * controller's URL list by modulo, and its image is loaded through the controller's shared
 * ImageLoader and display options. The adapter only reads the controller's data, except after an
 * out-of-memory failure, when it writes new display options back to the controller.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;

public final class BannerFlowAdapter extends BaseAdapter
{
    final BannerFlowController controller;
    private Context context;
    private LayoutInflater inflater;

    public BannerFlowAdapter(final BannerFlowController bannerFlowController, final Context context) {
        this.controller = bannerFlowController;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        // Integer.MAX_VALUE lets the flow keep scrolling in one direction; getView folds each
        // position back into the range of images.
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object getItem(final int n) {
        return n;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (this.controller.bannerData != null && !this.controller.bannerData.imageUrls.isEmpty()) {
            // Example: with 7 images, position 3000 gives 3000 % 7 = 4, which is the fifth URL.
            final int n2 = n % this.controller.bannerData.imageUrls.size();
            final String s = (String) this.controller.bannerData.imageUrls.get(n2);
            // A view gets a holder and click listener only when it is first inflated, and recycled
            // views keep both. The holder's position is still rewritten on every bind, because a
            // recycled view may have shown another image.
            if (inflate == null) {
                inflate = this.inflater.inflate(R.layout.adapter_flow_banner, null);
                final BannerItemHolder tag = new BannerItemHolder(this.controller , (byte) 0);
                tag.imageView = (ImageView) inflate.findViewById(R.id.banner_image);
                inflate.setTag(tag);
                inflate.setOnClickListener(new BannerItemClickListener(this));
            }
            ((BannerItemHolder) inflate.getTag()).position = n2;
            try {
                this.controller.imageLoader.displayImage(s, ((BannerItemHolder) inflate.getTag()).imageView, this.controller.displayOptions);
            } catch (OutOfMemoryError outOfMemoryError) {
                // The fallback options stay on the controller and are used for all later pages. A
                // failure on the retry is ignored only if it is an Exception; another Error still
                // propagates.
                this.controller.displayOptions = CommonUtils.imageOptions(true);
                try {
                    this.controller.imageLoader.displayImage(s, ((BannerItemHolder) inflate.getTag()).imageView, this.controller.displayOptions);
                } catch (Exception ex) {}
            }
        }
        return inflate;
    }
}
