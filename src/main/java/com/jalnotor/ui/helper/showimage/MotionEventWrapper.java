/*
 * Wraps a MotionEvent so touch code can ask for pointer coordinates by index on any platform
 * level. create tries the multi-touch subclass first and falls back to this single-pointer
 * version, which answers pointer 0 and rejects higher indices.
 */
package com.jalnotor.ui.helper.showimage;

import android.view.MotionEvent;

public class MotionEventWrapper
{
    
    protected MotionEvent event;
    
    protected MotionEventWrapper(MotionEvent motionevent)
    {
        event = motionevent;
    }
    
    // Falls back to the single-pointer wrapper where the multi-touch API is missing
    public static MotionEventWrapper create(MotionEvent motionevent)
    {
        MotionEventWrapper motionEventWrapper;
        try
        {
            motionEventWrapper = new MultiTouchEventWrapper(motionevent);
        }
        catch(VerifyError verifyerror)
        {
            motionEventWrapper = new MotionEventWrapper(motionevent);
        }
        return motionEventWrapper;
    }
    
    /**
     * Any index above 0 throws, because only one pointer's coordinates exist here; e.g. getX(1)
     * fails while getX(0) returns event.getX().
     */
    private static void checkPointerIndex(int i)
    {
        if(i > 0)
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
    }
    
    public final int getAction()
    {
        return event.getAction();
    }
    
    public final float getX()
    {
        return event.getX();
    }
    
    public float getX(int i)
    {
        checkPointerIndex(i);
        return event.getX();
    }
    
    public final float getY()
    {
        return event.getY();
    }
    
    public float getY(int i)
    {
        checkPointerIndex(i);
        return event.getY();
    }
}
