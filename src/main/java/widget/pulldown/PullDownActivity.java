package widget.pulldown;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jalnotor.ui.helper.ChangeCallback;

/**
 * An activity holding a PullDownView. initListView runs createCacheData off the UI thread and
 * hands its result to handleMessage; a pull or reload runs fetchFirstPage for updateList, and the
 * footer runs fetchNextPage for appendList.
 */
public abstract class PullDownActivity extends Activity
		implements AdapterView.OnItemClickListener, RefreshListener, ChangeCallback {

	private static final int FIRST = 0;
	private static final int REFRESH = 1;
	private static final int MORE = 2;

	/** The pull-down view, whose footerView is the "more" row; set by initListView. */
	public PullDownView loadMoreFooter;

	/** The pull-down view once initListView has run. */
	protected View rootView;

	private BaseAdapter listAdapter;

	private final Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MORE) {
				appendList(msg);
				loadMoreFooter.notifyLoadFinished();
				return;
			}
			if (msg.what == FIRST) {
				PullDownActivity.this.handleMessage(msg);
			} else {
				updateList(msg);
			}
			loadMoreFooter.refreshComplete();
		}
	};

	public abstract PullDownView getPullDownView();

	protected abstract void handleMessage(Message msg);

	protected abstract Object createCacheData();

	protected abstract void updateList(Message msg);

	protected abstract Object fetchFirstPage();

	protected abstract void appendList(Message msg);

	protected abstract Object fetchNextPage();

	/**
	 * Call after setContentView: shows adapter in the list, sends row clicks, pulls and footer
	 * clicks to activity, and loads the first page.
	 */
	protected final void initListView(PullDownActivity activity, BaseAdapter adapter) {
		listAdapter = adapter;
		loadMoreFooter = getPullDownView();
		rootView = loadMoreFooter;
		loadMoreFooter.getListView().setAdapter(adapter);
		loadMoreFooter.getListView().setOnItemClickListener(activity);
		loadMoreFooter.setRefreshListener(activity);
		load(FIRST);
	}

	/** Shows adapter in the list again and reloads the first page. */
	public final void reload(PullDownActivity activity, BaseAdapter adapter) {
		listAdapter = adapter;
		loadMoreFooter.getListView().setAdapter(adapter);
		activity.onRefresh();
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
				Object result;
				if (what == FIRST) {
					result = createCacheData();
				} else if (what == REFRESH) {
					result = fetchFirstPage();
				} else {
					result = fetchNextPage();
				}
				loadHandler.obtainMessage(what, result).sendToTarget();
			}
		}.start();
	}
}
