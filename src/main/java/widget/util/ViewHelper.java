package widget.util;

import android.view.View;

/**
 * View shortcuts.
 */
public final class ViewHelper {

	private ViewHelper() {
	}

	/** Takes the view out of the layout (GONE). */
	public static void hide(View view) {
		view.setVisibility(View.GONE);
	}
}
