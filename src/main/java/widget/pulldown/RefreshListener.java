/*
 * Callbacks that start a refresh or load more items.
 */
package widget.pulldown;

public interface RefreshListener {
	/**
	 * 下拉刷新回调方法
	 */
	void onRefresh();
	/**
	 * 加载更多回调
	 */
	void onLoadMore();
}
