/*
 * Click handler that starts one load-more; loadingMore blocks repeat clicks until message 5 on
 * PullDownHandler clears it.
 */
package widget.pulldown;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	
	final PullDownView owner;
	
	LoadMoreClickListener(PullDownView view) {
		this.owner = view;
	}

	@Override
	public final void onClick(View view) {
		if (!owner.loadingMore) {
			owner.loadingMore = true;
			owner.moreProgress.setVisibility(View.VISIBLE);
			owner.refreshListener.onLoadMore();
		}
	}
}
