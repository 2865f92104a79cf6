/*
 * Draws an on/off switch. A tap toggles it through setState, which repaints, and then reports 1 or
 * 0 to the listener. A direct setState call repaints without reporting.
 */
package com.jalnotor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob at its right end when on. A tap flips it and
 * tells the listener the new state (1 on, 0 off); setState only moves it.
 */
public class SlideSwitch extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private NightModeChangeListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setState(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setSlideListener(NightModeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        setState(!on);
        if (listener != null) {
            listener.onNightModeSelected(on ? 1 : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 by 28 dp default unless the parent's spec forces or caps it. At
        // density 2 this asks for 100 by 56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        track.set(0, 0, getWidth(), height);
        paint.setColor(on ? 0xFF4CAF50 : 0xFFBDBDBD);
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits half a height in from one end, so on a 100 by 56 view it is at x
        // 72 when on and x 28 when off.
        float knobX = on ? getWidth() - height / 2 : height / 2;
        // A radius 3 px short of half the height leaves a thin ring of track colour around the
        // knob.
        canvas.drawCircle(knobX, height / 2, height / 2 - 3, paint);
    }
}
