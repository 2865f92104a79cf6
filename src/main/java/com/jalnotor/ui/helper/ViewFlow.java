/*
 * Keeps a sliding window of child views built from the adapter around currentAdapterIndex, laid
 * out edge to edge in one horizontal strip that this view scrolls through. A drag moves the scroll
 * directly; on release snapToScreen starts a Scroller animation toward the nearest child and
 * records nextScreen. computeScroll steps that animation and, once it ends, shifts
 * currentAdapterIndex by the number of children moved and calls refreshViews to rebuild the
 * window. refreshViews sets snapOnLayout, so the next onLayout scrolls to the new current child.
 * Every scroll change feeds updateIndicator.
 */
package com.jalnotor.ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.jalnotor.R;

import java.util.LinkedList;

/**
 * Shows one adapter view at a time, side by side with its neighbours, and flips between them by
 * a horizontal drag or, after startAutoFlow, every AUTO_FLOW_DELAY ms. Only the current view and
 * sideBuffer views on each side are built. The attached FlowCallback is given the scroll offset
 * into a strip of getViewsCount() pages.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Interval between automatic steps, and also the first wait after startAutoFlow.
     */
    private static final long AUTO_FLOW_DELAY = 3000L;

    Adapter adapter;
    /** Index of the current view among the built child views. */
    int currentBufferIndex;
    /** Adapter position of the current view. */
    int currentAdapterIndex;

    /**
     * The built children in left-to-right order, mirroring this view's children;
     * currentBufferIndex indexes into it.
     */
    private final LinkedList<View> loadedViews = new LinkedList<View>();
    /**
     * Registered on the current adapter by setAdapter and taken off the old adapter when it is
     * replaced.
     */
    private final ViewFlowDataObserver dataObserver = new ViewFlowDataObserver(this);
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Number of adapter views built on each side of the current one, read from the sidebuffer
     * attribute with a default of 2.
     */
    private int sideBuffer;
    private int imageCount;
    private FlowCallback indicator;
    private float lastMotionX;
    private boolean dragging;
    private boolean snapOnLayout;
    /**
     * Child index an animated snap is heading to, or -1 when none is pending; computeScroll reads
     * it once the Scroller finishes.
     */
    private int nextScreen = -1;
    private boolean autoFlow;

    /**
     * Re-posts itself every AUTO_FLOW_DELAY ms until autoFlow is cleared; a step is skipped, not
     * cancelled, while the user drags or a scroll runs. At the last built child, snapToScreen
     * clamps the target to the current index, so computeScroll sees no direction and nothing
     * moves.
     */
    private final Runnable autoFlowStep = new Runnable() {
        @Override
        public void run() {
            if (!autoFlow) {
                return;
            }
            if (!dragging && scroller.isFinished() && getChildCount() > 0) {
                snapToScreen(currentBufferIndex + 1);
            }
            postDelayed(this, AUTO_FLOW_DELAY);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
        sideBuffer = typedArray.getInt(R.styleable.ViewFlow_sidebuffer, 2);
        typedArray.recycle();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        // Unregistering first keeps the old adapter's data changes from reaching this view after
        // the swap.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        currentAdapterIndex = 0;
        refreshViews();
    }

    @Override
    public View getSelectedView() {
        // Null before any views are built or when the adapter is empty.
        return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        // Dropping the pending snap stops computeScroll from shifting currentAdapterIndex again
        // after this jump.
        nextScreen = -1;
        scroller.forceFinished(true);
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // With 5 items, position 9 becomes 4 and -2 becomes 0.
        currentAdapterIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
        refreshViews();
    }

    /** The number of distinct pages, for the indicator; the adapter may repeat them. */
    public final void setImageCount(int count) {
        imageCount = count;
    }

    public final int getViewsCount() {
        return imageCount;
    }

    public final void setFlowIndicator(FlowCallback flowIndicator) {
        indicator = flowIndicator;
        // flowIndicator must not be null, since onFlowSet is called on it straight away.
        indicator.onFlowSet(this);
    }

    /** Stops the automatic flipping and any scroll, and goes back to the first view. */
    public final void resetFlow() {
        autoFlow = false;
        removeCallbacks(autoFlowStep);
        setSelection(0);
    }

    public final void startAutoFlow() {
        autoFlow = true;
        // Removing any queued step first keeps a single chain of autoFlowStep posts running.
        removeCallbacks(autoFlowStep);
        postDelayed(autoFlowStep, AUTO_FLOW_DELAY);
    }

    /** Builds the child views again around currentAdapterIndex, reusing the old ones. */
    void refreshViews() {
        // The old views are offered in their old order as convertView to getView, one per new
        // position, so no more are reused than were built before.
        LinkedList<View> recycled = new LinkedList<View>(loadedViews);
        loadedViews.clear();
        removeAllViewsInLayout();
        if (adapter != null && adapter.getCount() > 0) {
            // With sideBuffer 2 and 10 items, currentAdapterIndex 1 builds positions 0 to 3 and
            // sets currentBufferIndex to 1; currentAdapterIndex 9 builds 7 to 9 and sets it to 2.
            int first = Math.max(0, currentAdapterIndex - sideBuffer);
            int last = Math.min(adapter.getCount() - 1, currentAdapterIndex + sideBuffer);
            for (int i = first; i <= last; i++) {
                View child = adapter.getView(i, recycled.isEmpty() ? null : recycled.removeFirst(), this);
                // A null view is left out, so buffer indices count only the views actually built.
                if (child == null) {
                    continue;
                }
                if (i == currentAdapterIndex) {
                    currentBufferIndex = loadedViews.size();
                }
                loadedViews.add(child);
                addViewInLayout(child, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT), true);
            }
        }
        // Scroll is not moved here; snapOnLayout makes the next onLayout bring the new current
        // child into view.
        snapOnLayout = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Each child gets the full width. With an exact height it gets that height too; otherwise
        // it measures freely and this view takes the tallest child's height within the parent's
        // limit.
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = exactHeight
                ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        if (!exactHeight) {
            setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit edge to edge, child i starting at i widths, so scrolling by one width
            // moves one page.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Snapping waits while an animation or drag is running, so a layout pass mid-gesture does
        // not jerk the scroll.
        if ((snapOnLayout || changed) && scroller.isFinished() && !dragging) {
            snapOnLayout = false;
            scrollTo(currentBufferIndex * getWidth(), 0);
            updateIndicator();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastMotionX = ev.getX();
            // A touch that lands while the Scroller is still moving is intercepted at once, so it
            // can stop the animation.
            dragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            // Only a horizontal move beyond touch slop takes the gesture from the children; until
            // then taps reach them.
            if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                dragging = true;
                lastMotionX = ev.getX();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            nextScreen = -1;
            lastMotionX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // A positive distance means the finger moved left, scrolling toward later children;
            // the scroll is held between the first and last built child.
            int distance = (int) (lastMotionX - ev.getX());
            lastMotionX = ev.getX();
            dragging = true;
            int maxScroll = (getChildCount() - 1) * getWidth();
            scrollTo(Math.max(0, Math.min(getScrollX() + distance, maxScroll)), 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            int width = getWidth();
            // Rounds to the nearest child: with width 100, scroll 160 gives (160 + 50) / 100 = 2
            // and scroll 140 gives 190 / 100 = 1.
            snapToScreen(width == 0 ? currentBufferIndex : (getScrollX() + width / 2) / width);
            break;
        }
        return true;
    }

    private void snapToScreen(int screen) {
        // Duration is 2 ms per pixel, capped at 600: a 200 px move takes 400 ms, a 480 px move 600
        // ms.
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        nextScreen = screen;
        int delta = screen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(600, Math.abs(delta) * 2));
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame scrolls and asks for another. On the first call
        // after it ends, the pending target shifts currentAdapterIndex by the children moved
        // (buffer 2 to 3 adds 1), and refreshViews recentres the window.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (nextScreen != -1) {
            int direction = nextScreen - currentBufferIndex;
            nextScreen = -1;
            if (direction != 0) {
                currentAdapterIndex += direction;
                refreshViews();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll pixel, by drag or by animation, updates the indicator.
        updateIndicator();
    }

    private void updateIndicator() {
        int width = getWidth();
        if (indicator == null || imageCount <= 0 || width == 0) {
            return;
        }
        // Maps the position onto a strip of imageCount pages and wraps it. With width 100,
        // imageCount 3, currentAdapterIndex 3, currentBufferIndex 2 and scroll 150, offset is 0 +
        // 150 - 200 = -50, and the indicator gets ((-50 % 300) + 300) % 300 = 250.
        int total = width * imageCount;
        int offset = (currentAdapterIndex % imageCount) * width + getScrollX() - currentBufferIndex * width;
        indicator.onPageSelected(((offset % total) + total) % total);
    }
}
