/*
 * Stand-in for the SlidingMenu library's com.slidingmenu.lib.SlidingMenu (not obtainable here):
 * a menu panel lying beside the activity's content, uncovered by sliding the content aside. It
 * opens, closes and toggles at once (no drag, no animation).
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** attachToActivity: the menu slides the content view only, not the title bar. */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout contentHolder;
	private View menuView;
	private Drawable shadow;
	private int shadowWidth;
	private int behindOffset;
	private int mode;
	private int touchModeAbove;
	private float fadeDegree;
	private boolean opened;

	public SlidingMenu(Activity activity) {
		super(activity);
		contentHolder = new FrameLayout(activity);
		addView(contentHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	private int dip(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/** Which side the menu lies on; this stand-in always puts it on the left. */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Where a drag may open the menu; this stand-in opens only by open or toggle. */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void useDefaultShadowWidth() {
		shadowWidth = dip(12);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	/** The width of content left showing beside the open menu. */
	public void useDefaultBehindOffset() {
		behindOffset = dip(60);
	}

	/** How far the menu is dimmed while closed; kept for the look of a half-open menu. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Moves the activity's content into this view and puts this view in the content's place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			root.removeViewAt(0);
			contentHolder.addView(child);
		}
		root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		if (menuView != null) {
			removeView(menuView);
		}
		menuView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		menuView.setVisibility(View.INVISIBLE);
		addView(menuView, 0);
	}

	public boolean isOpened() {
		return opened;
	}

	/** This stand-in has no second menu, so it is never open. */
	public boolean isSecondaryOpened() {
		return false;
	}

	public void open() {
		opened = true;
		menuView.setVisibility(View.VISIBLE);
		requestLayout();
	}

	public void close() {
		opened = false;
		menuView.setVisibility(View.INVISIBLE);
		requestLayout();
	}

	public void toggle() {
		if (opened) {
			close();
		} else {
			open();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		if (menuView != null) {
			menuView.layout(0, 0, width - behindOffset, bottom - top);
		}
		int shift = opened ? width - behindOffset : 0;
		contentHolder.layout(shift, 0, shift + width, bottom - top);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (opened && shadow != null && shadowWidth > 0) {
			int edge = contentHolder.getLeft();
			shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadow.draw(canvas);
		}
	}
}
