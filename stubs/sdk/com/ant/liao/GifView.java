/*
 * Stand-in for com.ant.liao.GifView, a small GIF-playing view library (not obtainable here). It
 * shows the first frame of the image it is given, at the size set by setShowDimension.
 */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

	private int showWidth;
	private int showHeight;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		setImageResource(resId);
	}

	/** Draws the image at width x height pixels. */
	public void setShowDimension(int width, int height) {
		showWidth = width;
		showHeight = height;
		setScaleType(ScaleType.FIT_CENTER);
		requestLayout();
	}

	/** Stops the animation on its first frame; this stand-in never leaves the first frame. */
	public void showCover() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (showWidth > 0 && showHeight > 0) {
			setMeasuredDimension(showWidth, showHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
