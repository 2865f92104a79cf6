/*
 * Clips the list's rows to a rounded rectangle. onSizeChanged rebuilds the clip path for each new
 * size, and dispatchDraw draws the children inside it, so rows scrolling past the corners are cut
 * off.
 */
package com.jalnotor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list drawn inside a rounded rectangle, as one grouped card of rows.
 */
public class CornerListView extends ListView {

    private final Path clip = new Path();
    private final float radius;

    public CornerListView(Context context) {
        this(context, null);
    }

    public CornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8 dp in pixels, so density 2 gives a 16 px radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip from reaching whatever is drawn after the children.
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
