/*
 * Scroll view that passes its new vertical scroll position to an optional ScrollListener every
 * time the scroll changes; horizontal values are not passed on.
 */
package com.jalnotor.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 抽奖滑屏
 */
public class LotteryScrollView extends ScrollView {

	private ScrollListener scrollListener = null;
	
	public LotteryScrollView(Context context) {
		this(context, null);
	}

	public LotteryScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LotteryScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// With no listener set, scrolling behaves like a plain ScrollView.
		if (scrollListener != null) {
			scrollListener.onScroll(y);
		}
	}
}
