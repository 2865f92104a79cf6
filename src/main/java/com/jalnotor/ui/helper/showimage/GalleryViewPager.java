package com.jalnotor.ui.helper.showimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of UrlTouchImageViews that leaves the drag to the current image while it is zoomed in
 * or being pinched, so pages turn only at the image's fitted size.
 */
public class GalleryViewPager extends ViewPager
{
    /** The page in view, set by ImagePagerAdapter. */
    UrlTouchImageView currentView;

    public GalleryViewPager(Context context)
    {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        TouchImageView view = currentView == null ? null : currentView.touchView;
        if(view != null && (view.currentScale > view.minScale || view.mode == 2))
            return false;
        return super.onInterceptTouchEvent(ev);
    }
}
