package com.jalnotor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * The scrolling strip of category tabs. Its left and right shades show only while there are
 * tabs hidden past that side.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View content;
    private ImageView leftShade;
    private ImageView rightShade;
    private int screenWidth;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * content holds the tabs, the shades are shown over the strip's ends, and root is the bar
     * holding the strip.
     */
    public void setupTabs(Activity activity, int screenWidth, View content, ImageView leftShade,
            ImageView rightShade, View root) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        updateShades();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades();
    }

    private void updateShades() {
        if (content == null || leftShade == null || rightShade == null) {
            return;
        }
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        boolean scrolls = content.getWidth() > visibleWidth;
        leftShade.setVisibility(scrolls && getScrollX() > 0 ? View.VISIBLE : View.GONE);
        rightShade.setVisibility(scrolls && getScrollX() + visibleWidth < content.getWidth() ? View.VISIBLE : View.GONE);
    }
}
