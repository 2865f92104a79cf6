/*
 * Applies PullDownView changes chosen by message codes on the handler's looper thread, so timer
 * tasks post updates rather than touching views.
 */
package widget.pulldown;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.R;

import java.util.Date;

final class PullDownHandler extends Handler {

	final PullDownView owner;
	
	PullDownHandler(PullDownView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			// Resets the header to idle: zero height, arrow shown, spinner hidden, pull hint and a
			// fresh update time.
			case 1:
				owner.headerParams.height = 0;
				owner.refreshProgress.setVisibility(View.GONE);
				owner.pullHintText.setText("下拉可以刷新");
				owner.updateTimeText = (TextView) owner.headerView.findViewById(R.id.pulldown_header_date);
				owner.updateTimeText.setVisibility(View.VISIBLE);
				owner.updateTimeText.setText("更新于：" + PullDownView.dateFormat.format(new Date(System.currentTimeMillis())));
				owner.arrowView.setVisibility(View.VISIBLE);
				owner.updateHeader();
				break;
			// Starts a refresh by swapping the arrow for the spinner, then calls onRefresh.
			case 2:
				owner.arrowView.clearAnimation();
				owner.arrowView.setVisibility(View.INVISIBLE);
				owner.refreshProgress.setVisibility(View.VISIBLE);
				owner.refreshListener.onRefresh();
				break;
			// Ends a refresh: clears refreshing, collapses the header and stamps the update time.
			case 3:
				owner.refreshing = false;
				owner.finishRefresh();
				owner.arrowView.setVisibility(View.VISIBLE);
				owner.refreshProgress.setVisibility(View.GONE);
				// The date view is unset if message 1 never ran.
				if (owner.updateTimeText == null) {
					owner.updateTimeText = (TextView) owner.headerView.findViewById(R.id.pulldown_header_date);
					owner.updateTimeText.setVisibility(View.VISIBLE);
				}
				owner.updateTimeText.setText("更新于：" + PullDownView.dateFormat.format(new Date(System.currentTimeMillis())));
				owner.setHeaderHeight(0);
				owner.updateHeader();
				break;
			// Posted on each timer tick to apply pullDistance as the header height.
			case 4:
				owner.setHeaderHeight(owner.pullDistance);
				break;
			// Ends a load-more so clicks are accepted again.
			case 5:
				owner.loadingMore = false;
				owner.moreText.setText("更多");
				owner.moreText.setVisibility(View.VISIBLE);
				owner.moreProgress.setVisibility(View.GONE);
				break;
		}
	}
}
