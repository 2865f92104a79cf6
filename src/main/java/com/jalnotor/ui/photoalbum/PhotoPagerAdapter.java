/*
 * Serves the photo viewer's prebuilt page views to a ViewPager. pageCount is cached from the list,
 * so setPages must be called whenever the list changes. Each lookup takes the index modulo
 * pageCount. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.jalnotor.ui.photoalbum;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter {

    private int pageCount;

    final AlbumPhotoShowActivity activity;
    
    private ArrayList pages;

    public PhotoPagerAdapter(AlbumPhotoShowActivity activity, ArrayList pages) {
        super();
        this.activity = activity;
        this.pages = pages;
        // A null list is counted as zero pages.
        this.pageCount = this.pages == null ? 0 : this.pages.size();
    }

    public final void setPages(ArrayList pages) {
        this.pages = pages;
        // Recounts because getCount returns the cached value, not the list's live size.
        this.pageCount = this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public final void destroyItem(View view, int index, Object arg2) {
        ((ViewPager) view).removeView((View) pages.get(index % pageCount));
    }

    @Override
    public final void finishUpdate(View arg0) {
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Marks every page as changed, so after a deletion the pager drops its old views and calls
        // instantiateItem again.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(View view, int index) {
        // The view is inserted at child index 0; any exception from addView, such as the view
        // already having a parent, is swallowed and the page is still returned.
        try {
            ((ViewPager) view).addView((View) pages.get(index % pageCount), 0);
        } catch (Exception e) {
        }

        return pages.get(index % pageCount);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so identity comparison is enough.
        return view == object;
    }
}
