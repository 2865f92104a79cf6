/*
 * Empty marker type; PullToRefreshListView holds a field of it.
 */
package widget.pulltorefresh;

public interface RefreshHeaderState {     
		
}
