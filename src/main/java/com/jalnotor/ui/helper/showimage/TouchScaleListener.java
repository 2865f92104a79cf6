/*
 * Applies pinch zoom to a TouchImageView by editing its shared fields directly: the current scale,
 * the pan bounds and the image matrix. Each onScale step is clamped to a 5% change and to the
 * view's min and max scale. The matrix is then scaled around the view centre when the image does
 * not fill the view in some direction, or around the pinch focus otherwise. When zooming out,
 * translation is pulled back so the image edges stay within the bounds, and onScaleBegin sets the
 * view's mode to 2.
 */
package com.jalnotor.ui.helper.showimage;

import android.view.ScaleGestureDetector;

final class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    
    final TouchImageView imageView;
    
    private TouchScaleListener(TouchImageView touchImageView)
    {
        super();
        imageView = touchImageView;
    }
    
    TouchScaleListener(TouchImageView touchImageView, byte unused)
    {
        this(touchImageView);
    }
    
    @Override
    public final boolean onScale(ScaleGestureDetector scalegesturedetector)
    {
        // Limits one step to the range 0.95–1.05, e.g. a reported factor of 1.3 becomes 1.05.
        float scale = (float)Math.min(Math.max(0.95F, scalegesturedetector.getScaleFactor()), 1.05D);
        float previousScale = imageView.currentScale;
        imageView.currentScale = scale * imageView.currentScale;
        // When a step overshoots a limit, currentScale is pinned and scale is recomputed as the
        // ratio that lands exactly on it: at 2.9 with max 3, 2.9 × 1.05 = 3.045, so currentScale
        // becomes 3 and scale 3 / 2.9 ≈ 1.034.
        if(imageView.currentScale > imageView.maxScale)
        {
            imageView.currentScale = imageView.maxScale;
            scale = imageView.maxScale / previousScale;
        } else
        if(imageView.currentScale < imageView.minScale)
        {
            imageView.currentScale = imageView.minScale;
            scale = imageView.minScale / previousScale;
        }
        // rightBound and bottomBound are how far the scaled image may be translated left or up.
        // E.g. viewWidth 400, currentScale 2 and redundantXSpace 50 give 800 − 400 − 200 = 200, so
        // translateX must stay within −200 to 0.
        imageView.rightBound = (imageView.viewWidth * imageView.currentScale - imageView.viewWidth) - imageView.redundantXSpace * 2.0F * imageView.currentScale;
        imageView.bottomBound = (imageView.viewHeight * imageView.currentScale - imageView.viewHeight) - imageView.redundantYSpace * 2.0F * imageView.currentScale;
        // Image smaller than the view in one direction: scale around the view centre
        if(imageView.origWidth * imageView.currentScale <= imageView.viewWidth || imageView.origHeight * imageView.currentScale <= imageView.viewHeight)
        {
            imageView.matrix.postScale(scale, scale, imageView.viewWidth / 2.0F, imageView.viewHeight / 2.0F);
            // Only zoom-out can open a gap at an edge, so translation is corrected only then.
            if(scale < 1.0F)
            {
                imageView.matrix.getValues(imageView.matrixValues);
                // Indices 2 and 5 are Matrix.MTRANS_X and MTRANS_Y, the current horizontal and
                // vertical offsets.
                float translateX = imageView.matrixValues[2];
                float translateY = imageView.matrixValues[5];
                // If the scaled width rounds to less than the view width, only the vertical offset
                // is clamped into −bottomBound to 0; otherwise only the horizontal offset is
                // clamped into −rightBound to 0.
                if(scale < 1.0F)
                    if(Math.round(imageView.origWidth * imageView.currentScale) < imageView.viewWidth)
                    {
                        if(translateY < -imageView.bottomBound)
                            imageView.matrix.postTranslate(0.0F, -(imageView.bottomBound + translateY));
                        else
                        if(translateY > 0.0F)
                            imageView.matrix.postTranslate(0.0F, -translateY);
                    } else
                    if(translateX < -imageView.rightBound)
                        imageView.matrix.postTranslate(-(imageView.rightBound + translateX), 0.0F);
                    else
                    if(translateX > 0.0F)
                        imageView.matrix.postTranslate(-translateX, 0.0F);
            }
        } else
        {
            // The image fills the view both ways, so the zoom follows the focus point between the
            // fingers.
            imageView.matrix.postScale(scale, scale, scalegesturedetector.getFocusX(), scalegesturedetector.getFocusY());
            imageView.matrix.getValues(imageView.matrixValues);
            float translateX = imageView.matrixValues[2];
            float translateY = imageView.matrixValues[5];
            if(scale < 1.0F)
            {
                // Both offsets are clamped on zoom-out; e.g. with rightBound 200, a translateX of
                // −250 gets postTranslate(50) and ends at −200, and a positive translateX is
                // shifted back to 0.
                if(translateX < -imageView.rightBound)
                    imageView.matrix.postTranslate(-(translateX + imageView.rightBound), 0.0F);
                else
                if(translateX > 0.0F)
                    imageView.matrix.postTranslate(-translateX, 0.0F);
                if(translateY < -imageView.bottomBound)
                    imageView.matrix.postTranslate(0.0F, -(translateY + imageView.bottomBound));
                else
                if(translateY > 0.0F)
                    imageView.matrix.postTranslate(0.0F, -translateY);
            }
        }
        // Returning true tells the detector the factor was consumed, so the next factor is
        // measured from this point.
        return true;
    }
    
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scalegesturedetector)
    {
        // Returning true from onScaleBegin lets the detector go on delivering onScale for this
        // gesture.
        imageView.mode = 2;
        return true;
    }
}
