package com.jalnotor.ui.lotteryview.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.jalnotor.ui.lotteryview.wheel.adapter.WheelBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical reel showing the adapter's rows, the current item in the middle. scroll(items, time)
 * turns it by that many rows over time ms, slowing down towards the end; the current item follows
 * the row passing the middle, so it is the target row once the scroll ends.
 */
public class WheelView extends View {
	/**
	 * When set, the rows repeat without end and item indexes wrap around the row count.
	 */
	public boolean cyclic;
	/**
	 * Row height in px; 0 means a third of the view's height.
	 */
	public int itemHeight;
	private WheelBaseAdapter adapter;
	private List<View> itemViews = new ArrayList<View>();
	private List<WheelIdleCallback> idleCallbacks = new ArrayList<WheelIdleCallback>();
	private List<WheelScrollCallback> scrollCallbacks = new ArrayList<WheelScrollCallback>();
	private int currentItem;
	/**
	 * Row shown in the middle, fractional while scrolling.
	 */
	private float position;
	private ValueAnimator animator;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(WheelBaseAdapter adapter) {
		this.adapter = adapter;
		rebuildItems();
	}

	public void setCurrentItem(int index) {
		currentItem = wrap(index);
		position = currentItem;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addIdleCallback(WheelIdleCallback callback) {
		idleCallbacks.add(callback);
	}

	public void addScrollCallback(WheelScrollCallback callback) {
		scrollCallbacks.add(callback);
	}

	/**
	 * Asks the adapter again for every row view.
	 */
	public void rebuildItems() {
		List<View> views = new ArrayList<View>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			views.add(adapter.getView(i, i < itemViews.size() ? itemViews.get(i) : null));
		}
		itemViews = views;
		invalidate();
	}

	/**
	 * Turns the reel by itemsToScroll rows (negative turns the other way) over time ms.
	 */
	public void scroll(final int itemsToScroll, int time) {
		if (animator != null) {
			animator.cancel();
		}
		final float start = position;
		for (WheelScrollCallback callback : scrollCallbacks) {
			callback.onScrollStart();
		}
		animator = ValueAnimator.ofFloat(0f, itemsToScroll);
		animator.setDuration(time);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				position = start + (Float) animation.getAnimatedValue();
				currentItem = wrap(Math.round(position));
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				setCurrentItem(Math.round(start) + itemsToScroll);
				for (WheelScrollCallback callback : scrollCallbacks) {
					callback.onScrollStop();
				}
				for (WheelIdleCallback callback : idleCallbacks) {
					callback.onWheelIdle();
				}
			}
		});
		animator.start();
	}

	private int wrap(int index) {
		int count = itemViews.size();
		if (count == 0) {
			return 0;
		}
		if (cyclic) {
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(count - 1, index));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemViews.size();
		int rowHeight = itemHeight > 0 ? itemHeight : getHeight() / 3;
		if (count == 0 || rowHeight <= 0) {
			return;
		}
		int base = (int) Math.floor(position);
		float fraction = position - base;
		int rows = getHeight() / rowHeight / 2 + 2;
		for (int k = -rows; k <= rows; k++) {
			int index = base + k;
			if (!cyclic && (index < 0 || index >= count)) {
				continue;
			}
			View view = itemViews.get(((index % count) + count) % count);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			int width = params != null && params.width > 0 ? params.width : getWidth();
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, rowHeight);
			canvas.save();
			canvas.translate((getWidth() - width) / 2f, (getHeight() - rowHeight) / 2f + (k - fraction) * rowHeight);
			view.draw(canvas);
			canvas.restore();
		}
	}
}
