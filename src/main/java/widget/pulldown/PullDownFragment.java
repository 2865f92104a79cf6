package widget.pulldown;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.jalnotor.ui.helper.ChangeCallback;

/**
 * A fragment holding a PullDownView. startLoad and a pull both run loadRefreshData off the UI
 * thread and hand its result to onRefreshLoaded; the footer runs loadMoreData and hands its result
 * to onMoreLoaded. onLoadFinished follows each of them.
 */
public abstract class PullDownFragment extends Fragment implements RefreshListener, ChangeCallback {

	private static final int START = 0;
	private static final int REFRESH = 1;
	private static final int MORE = 2;

	/** The pull-down view, whose footerView is the "more" row; set by initListView. */
	public PullDownView loadMoreFooter;

	private BaseAdapter listAdapter;
	private boolean loadPending;

	private final Handler loadHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == START) {
				// A load asked for before the view exists runs once the view is built.
				if (loadMoreFooter == null) {
					loadPending = true;
				} else {
					load(REFRESH);
				}
				return;
			}
			if (msg.what == MORE) {
				onMoreLoaded(msg);
				loadMoreFooter.notifyLoadFinished();
			} else {
				onRefreshLoaded(msg);
				loadMoreFooter.refreshComplete();
			}
			onLoadFinished();
		}
	};

	public abstract PullDownView getPullDownView();

	protected abstract boolean onRefreshLoaded(Message msg);

	protected abstract Object loadRefreshData();

	protected abstract void onMoreLoaded(Message msg);

	protected abstract Object loadMoreData();

	protected abstract void onLoadFinished();

	/**
	 * Call from onCreateView once getPullDownView can find the view: shows adapter in the list and
	 * sends pulls and footer clicks to fragment.
	 */
	protected final void initListView(PullDownFragment fragment, BaseAdapter adapter) {
		listAdapter = adapter;
		loadMoreFooter = getPullDownView();
		loadMoreFooter.getListView().setAdapter(adapter);
		loadMoreFooter.setRefreshListener(fragment);
	}

	/** Loads the first page; may be called from any thread. */
	public final void startLoad() {
		loadHandler.sendEmptyMessage(START);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (loadPending && loadMoreFooter != null) {
			loadPending = false;
			load(REFRESH);
		}
	}

	@Override
	public final void onRefresh() {
		load(REFRESH);
	}

	@Override
	public final void onLoadMore() {
		load(MORE);
	}

	@Override
	public final void notifyAdapterChanged() {
		listAdapter.notifyDataSetChanged();
	}

	private void load(final int what) {
		new Thread() {
			@Override
			public void run() {
				Object result = what == MORE ? loadMoreData() : loadRefreshData();
				loadHandler.obtainMessage(what, result).sendToTarget();
			}
		}.start();
	}
}
