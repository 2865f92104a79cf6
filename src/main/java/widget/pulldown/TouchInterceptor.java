/*
 * Decides touch interception, whether scrolling by a distance is allowed, and top or bottom edge
 * state.
 */
package widget.pulldown;

import android.view.MotionEvent;

public interface TouchInterceptor {
	
	boolean onInterceptTouch(MotionEvent ev);

	boolean onInterceptTouchAt(MotionEvent ev, int position);

	boolean canScrollBy(int dx);

	boolean isAtTop();
	
	boolean isAtBottom();
}
