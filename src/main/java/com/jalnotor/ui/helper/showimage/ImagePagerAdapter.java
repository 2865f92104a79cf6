/*
 * Builds a fresh UrlTouchImageView for each page the pager asks for, starts its load from the list
 * entry, and removes it when the pager drops the page. setPrimaryItem tells the GalleryViewPager
 * which image is current and reports position changes.
 */
package com.jalnotor.ui.helper.showimage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One UrlTouchImageView per path or URL of the list. The page change listener hears each page
 * that comes into view, the first one included.
 */
public class ImagePagerAdapter extends PagerAdapter
{
    private final Context context;
    private final List paths;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Starts at -1 so that the first setPrimaryItem call counts as a change.
     */
    private int currentPosition = -1;

    public ImagePagerAdapter(Context context, List paths)
    {
        this.context = context;
        this.paths = paths;
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    @Override
    public int getCount()
    {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        UrlTouchImageView view = new UrlTouchImageView(context);
        // Each entry of paths is cast, so the list must hold Strings.
        view.setUrl((String)paths.get(position));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);
        // The pager calls this repeatedly for the same page, so only a change of position updates
        // currentView and fires the listener. The container must be a GalleryViewPager.
        if(position == currentPosition)
            return;
        currentPosition = position;
        ((GalleryViewPager)container).currentView = (UrlTouchImageView)object;
        if(pageChangeListener != null)
            pageChangeListener.onPageSelected(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
