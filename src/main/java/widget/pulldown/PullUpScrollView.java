package widget.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that calls onSettle once each time it is scrolled to the bottom of its content.
 */
public class PullUpScrollView extends ScrollView {

	private ScrollCallback scrollCallback;
	private boolean atBottom;

	public PullUpScrollView(Context context) {
		this(context, null);
	}

	public PullUpScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setScrollCallback(ScrollCallback callback) {
		scrollCallback = callback;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		boolean bottom = getChildCount() > 0 && y + getHeight() >= getChildAt(0).getBottom();
		if (bottom && !atBottom && scrollCallback != null) {
			scrollCallback.onSettle();
		}
		atBottom = bottom;
	}
}
