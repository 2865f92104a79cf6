package widget.pulldown;

/**
 * A callback interface.
 */
public interface ScrollCallback {

	/**
	 * Takes no arguments and returns nothing, so implementers get no scroll details.
	 */
	void onSettle();

}
