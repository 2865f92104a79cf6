package com.jalnotor.ui.helper.showimage;

import android.view.MotionEvent;

/**
 * Reads the coordinates of any pointer of the event, not just the first.
 */
public class MultiTouchEventWrapper extends MotionEventWrapper
{
    protected MultiTouchEventWrapper(MotionEvent motionevent)
    {
        super(motionevent);
    }

    @Override
    public float getX(int i)
    {
        return event.getX(i);
    }

    @Override
    public float getY(int i)
    {
        return event.getY(i);
    }
}
