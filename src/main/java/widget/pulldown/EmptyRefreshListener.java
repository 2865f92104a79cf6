/*
 * No-op RefreshListener holding its PullDownView; both callbacks do nothing.
 */
package widget.pulldown;

final class EmptyRefreshListener implements RefreshListener {
	
	final PullDownView owner;
	
	EmptyRefreshListener(PullDownView view) {
		this.owner = view;
	}

	@Override
	public final void onRefresh() {
		
	}

	@Override
	public final void onLoadMore() {
		
	}
}
