package widget.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotor.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A list with a pull-down header above it and a "more" footer below its rows. Pulling the first
 * row down past REFRESH_HEIGHT and letting go settles the header at that height and calls
 * onRefresh; a click on the footer, or scrolling to it, calls onLoadMore.
 */
public class PullDownView extends LinearLayout implements TouchInterceptor {

	static DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

	/** The header height SnapBackTask settles at. */
	private static final int REFRESH_HEIGHT = 105;

	boolean dragging;
	boolean refreshing;
	boolean loadingMore;
	int pullDistance;
	PullDownHandler handler = new PullDownHandler(this);
	RefreshListener refreshListener = new EmptyRefreshListener(this);

	LinearLayout.LayoutParams headerParams;
	View headerView;
	ImageView arrowView;
	ProgressBar refreshProgress;
	TextView pullHintText;
	TextView updateTimeText;
	ProgressBar moreProgress;
	TextView moreText;

	/** The "more" row at the end of the list. */
	public View footerView;

	private ScrollOverListView listView;
	private Timer timer;
	private TimerTask settleTask;

	public PullDownView(Context context) {
		this(context, null);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);

		headerView = inflater.inflate(R.layout.pulldown_header, null);
		arrowView = (ImageView) headerView.findViewById(R.id.pulldown_header_arrow_down);
		refreshProgress = (ProgressBar) headerView.findViewById(R.id.pulldown_header_loading);
		pullHintText = (TextView) headerView.findViewById(R.id.pulldown_header_text);
		updateTimeText = (TextView) headerView.findViewById(R.id.pulldown_header_date);
		headerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		addView(headerView, headerParams);

		listView = new ScrollOverListView(context);
		listView.setTouchInterceptor(this);
		footerView = inflater.inflate(R.layout.pulldown_footer, null);
		moreProgress = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);
		moreText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		listView.addFooterView(footerView);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		handler.sendEmptyMessage(1);
	}

	public final ListView getListView() {
		return listView;
	}

	public final void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * True once the list shows its last row, so a load-more that brought nothing is at the end.
	 */
	public final boolean isLastPage() {
		return listView.getLastVisiblePosition() >= listView.getCount() - 1;
	}

	/** Ends a refresh: the header collapses and shows the update time. */
	public final void refreshComplete() {
		handler.sendEmptyMessage(3);
	}

	/** Ends a load-more: the footer shows "更多" again and takes the next click. */
	public final void notifyLoadFinished() {
		handler.sendEmptyMessage(5);
	}

	void updateHeader() {
		if (refreshing) {
			pullHintText.setText("正在刷新...");
		} else if (pullDistance > REFRESH_HEIGHT) {
			pullHintText.setText("松开可以刷新");
			arrowView.setRotation(180f);
		} else {
			pullHintText.setText("下拉可以刷新");
			arrowView.setRotation(0f);
		}
	}

	void finishRefresh() {
		if (settleTask != null) {
			settleTask.cancel();
		}
		pullDistance = 0;
	}

	void setHeaderHeight(int height) {
		headerParams.height = height;
		headerView.setLayoutParams(headerParams);
	}

	private void settle(TimerTask task) {
		if (settleTask != null) {
			settleTask.cancel();
		}
		if (timer == null) {
			timer = new Timer(true);
		}
		settleTask = task;
		timer.schedule(task, 0L, 10L);
	}

	@Override
	public boolean onInterceptTouch(MotionEvent ev) {
		return false;
	}

	/** The finger lifted: a header pulled past REFRESH_HEIGHT settles there, a shorter one closes. */
	@Override
	public boolean onInterceptTouchAt(MotionEvent ev, int position) {
		if (!dragging) {
			return false;
		}
		dragging = false;
		settle(pullDistance > REFRESH_HEIGHT ? new SnapBackTask(this) : new CollapseTask(this));
		return true;
	}

	/** A move while the list is at its top pulls the header by half the finger's travel. */
	@Override
	public boolean canScrollBy(int distance) {
		if (refreshing || (pullDistance == 0 && distance <= 0)) {
			dragging = false;
			return false;
		}
		dragging = true;
		pullDistance = Math.max(0, pullDistance + distance / 2);
		setHeaderHeight(pullDistance);
		updateHeader();
		return true;
	}

	@Override
	public boolean isAtTop() {
		return pullDistance > 0;
	}

	/** The list came to rest on its last row: load more when the footer is showing. */
	@Override
	public boolean isAtBottom() {
		return footerView.isShown() && footerView.performClick();
	}
}
