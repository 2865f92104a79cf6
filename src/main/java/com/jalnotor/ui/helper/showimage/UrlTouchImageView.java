package com.jalnotor.ui.helper.showimage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A TouchImageView that loads its image from an http URL or a file path, with a progress bar
 * showing until the image arrives.
 */
public class UrlTouchImageView extends FrameLayout
{
    TouchImageView touchView;
    ProgressBar progressBar;

    public UrlTouchImageView(Context context)
    {
        super(context);
        touchView = new TouchImageView(context);
        touchView.setVisibility(View.GONE);
        addView(touchView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = params.rightMargin = 60;
        addView(progressBar, params);
    }

    public final void setUrl(String url)
    {
        new ImageLoadTask(this).execute(new String[] { url });
    }
}
