/*
 * TouchInterceptor that answers false to every query, so it never claims a touch, never allows a
 * scroll, and reports neither top nor bottom.
 */
package widget.pulldown;

import android.view.MotionEvent;

final class EmptyTouchInterceptor implements TouchInterceptor {
	
	final ScrollOverListView listView;
	
	EmptyTouchInterceptor(ScrollOverListView view) {
		this.listView = view;
	}
	
	@Override
	public final boolean onInterceptTouch(MotionEvent ev) {
		return false;
	}

	@Override
	public final boolean onInterceptTouchAt(MotionEvent ev, int index) {
		return false;
	}

	@Override
	public final boolean canScrollBy(int distance) {
		return false;
	}

	@Override
	public final boolean isAtTop() {
		return false;
	}

	@Override
	public final boolean isAtBottom() {
		return false;
	}
}
