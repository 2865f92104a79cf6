/*
 * Draws its drawable through one Matrix. fitImage scales and centres the image and resets
 * currentScale to 1, drag adds translations clamped by the bounds that updateBounds derives from
 * currentScale, and onTap applies or undoes a zoom about the view centre. onTouchEvent hands every
 * event to the ScaleGestureDetector, tracks a one-finger drag through mode, and pushes the matrix
 * to the view after each event.
 */
package com.jalnotor.ui.helper.showimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;

/**
 * An image fitted into the view that one finger drags and two fingers pinch-zoom between minScale
 * and maxScale. A single tap clicks the view; a double tap zooms to maxScale and back.
 */
public class TouchImageView extends ImageView
{
    private static final long DOUBLE_TAP_MS = 300L;

    /**
     * Holds the whole image transform; translation is read back through matrixValues, where
     * entries 2 and 5 are the x and y offsets.
     */
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    /** 0 idle, 1 dragging, 2 zooming. */
    int mode;
    float currentScale = 1.0F;
    float minScale = 1.0F;
    float maxScale = 3.0F;
    float rightBound;
    float bottomBound;
    float viewWidth;
    float viewHeight;
    /** The image size when fitted at currentScale 1. */
    float origWidth;
    float origHeight;
    /** The empty margin on each side of the fitted image. */
    float redundantXSpace;
    float redundantYSpace;
    Handler clickHandler = new ClickHandler(this);
    View.OnClickListener clickListener;

    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private final PointF start = new PointF();
    private Timer tapTimer;
    private long lastTapTime;

    public TouchImageView(Context context)
    {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this, (byte)0));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass refits the image, which returns the zoom to 1.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        fitImage();
    }

    /** Scales the image to fit the view, centred, and resets the zoom to 1. */
    private void fitImage()
    {
        Drawable drawable = getDrawable();
        if(drawable == null || viewWidth == 0 || viewHeight == 0 || drawable.getIntrinsicWidth() <= 0)
            return;
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // With a 1000x800 view and a 500x500 image, scale is min(2, 1.6) = 1.6, the image fills
        // 800x800, redundantXSpace is 100 and redundantYSpace is 0, so origWidth and origHeight
        // are both 800.
        float scale = Math.min(viewWidth / width, viewHeight / height);
        redundantXSpace = (viewWidth - scale * width) / 2.0F;
        redundantYSpace = (viewHeight - scale * height) / 2.0F;
        origWidth = viewWidth - redundantXSpace * 2.0F;
        origHeight = viewHeight - redundantYSpace * 2.0F;
        currentScale = 1.0F;
        updateBounds();
        matrix.setScale(scale, scale);
        matrix.postTranslate(redundantXSpace, redundantYSpace);
        setImageMatrix(matrix);
    }

    private void updateBounds()
    {
        // How far the scaled image reaches past the right and bottom edges. In the example above
        // at currentScale 2, rightBound is 1000 - 100 * 2 * 2 = 600, which is the 1600 px image
        // width less the 1000 px view.
        rightBound = (viewWidth * currentScale - viewWidth) - redundantXSpace * 2.0F * currentScale;
        bottomBound = (viewHeight * currentScale - viewHeight) - redundantYSpace * 2.0F * currentScale;
    }

    /** Moves the image, keeping each edge of an image larger than the view outside the view. */
    private void drag(float dx, float dy)
    {
        matrix.getValues(matrixValues);
        float x = matrixValues[2];
        float y = matrixValues[5];
        // Along an axis where the scaled image fits the view, no movement is allowed. Otherwise
        // the x offset stays between -rightBound and 0, so x at -100 with dx 150 moves only 100.
        dx = origWidth * currentScale <= viewWidth ? 0.0F : Math.max(-rightBound, Math.min(x + dx, 0.0F)) - x;
        dy = origHeight * currentScale <= viewHeight ? 0.0F : Math.max(-bottomBound, Math.min(y + dy, 0.0F)) - y;
        matrix.postTranslate(dx, dy);
    }

    private void onTap()
    {
        long now = SystemClock.uptimeMillis();
        // A second tap within DOUBLE_TAP_MS, while the first tap's timer is still set, cancels the
        // pending TapTimerTask and toggles the zoom instead.
        if(tapTimer != null && now - lastTapTime < DOUBLE_TAP_MS)
        {
            tapTimer.cancel();
            tapTimer = null;
            if(currentScale > minScale)
            {
                fitImage();
            } else
            {
                // Zooms about the view centre by maxScale / currentScale; drag(0, 0) then pulls
                // any edge the zoom left inside the view back to the border.
                float scale = maxScale / currentScale;
                currentScale = maxScale;
                updateBounds();
                matrix.postScale(scale, scale, viewWidth / 2.0F, viewHeight / 2.0F);
                drag(0.0F, 0.0F);
            }
        } else
        {
            tapTimer = new Timer(true);
            tapTimer.schedule(new TapTimerTask(this, (byte)0), DOUBLE_TAP_MS);
        }
        lastTapTime = now;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        scaleDetector.onTouchEvent(event);
        MotionEventWrapper wrapper = MotionEventWrapper.create(event);
        float x = wrapper.getX();
        float y = wrapper.getY();
        switch(event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            last.set(x, y);
            start.set(x, y);
            mode = 1;
            break;
        case MotionEvent.ACTION_MOVE:
            if(mode == 1)
            {
                drag(x - last.x, y - last.y);
                last.set(x, y);
            }
            break;
        case MotionEvent.ACTION_UP:
            // A finger lifted within 10 px of where it went down, while still in drag mode, counts
            // as a tap.
            if(mode == 1 && Math.abs(x - start.x) < 10.0F && Math.abs(y - start.y) < 10.0F)
                onTap();
            mode = 0;
            break;
        case MotionEvent.ACTION_POINTER_UP:
        // Lifting one of two fingers also ends the drag, so the remaining finger does not move the
        // image until a new ACTION_DOWN.
        case MotionEvent.ACTION_CANCEL:
            mode = 0;
            break;
        }
        setImageMatrix(matrix);
        invalidate();
        return true;
    }
}
