/*
 * Pull-down list page of gold records loaded through GoldTaskManager.loadRecords. The list base
 * class calls loadRefreshData and loadMoreData, then passes each result, a List of GoldRecord in
 * message.obj, to onRefreshLoaded or onMoreLoaded. The items list is shared with WinRecordAdapter,
 * which reads it for each row. Paging is keyed by the id of the last loaded record, starting from
 * Long.MAX_VALUE. Loading starts the first time the page becomes visible while no items are held.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jalnotor.R;
import com.jalnotor.ui.mycenter.levels.GoldRecord;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import widget.pulldown.PullDownListFragment;
import widget.pulldown.PullDownView;

public final class WinRecordFragment extends PullDownListFragment {

    protected WinRecordAdapter adapter;
    Activity activity;
    ImageView emptyImage;
    Handler handler;
    protected List items;
    View rootView;
    Integer voteViewType;

    public WinRecordFragment() {
        super();
        items = new ArrayList();
        handler = new Handler();
    }

    @Override
    public final PullDownView getPullDownView() {
        return (PullDownView) rootView.findViewById(R.id.mListView);
    }

    @Override
    protected final boolean onRefreshLoaded(Message message) {
        List list = (List) message.obj;
        // A null or empty refresh keeps the current items and still returns true. The emptyImage
        // view is never shown or hidden by this fragment.
        if (list != null && !list.isEmpty())
        {
            if (list != null && !list.isEmpty())
            {
                // A non-empty refresh replaces the items, so paging continues from the last record
                // of this new page.
                items.clear();
                items.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    protected final Object loadRefreshData() {
        GoldTaskManager goldtaskmanager = GoldTaskManager.getInstance();
        Activity activity1 = activity;
        // A refresh starts from Long.MAX_VALUE, the same starting id that loadMoreData uses when
        // nothing is loaded.
        long l = 0x7fffffffffffffffL;
        return GoldTaskManager.loadRecords(activity1, l);
    }

    @Override
    protected final void onMoreLoaded(Message message) {
        List list = (List) message.obj;
        // A null or empty page leaves the list unchanged.
        if (list != null && !list.isEmpty())
        {
            for (Iterator iterator = list.iterator(); iterator.hasNext(); items.add((GoldRecord)iterator.next()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final Object loadMoreData() {
        long l;
        if (items.isEmpty())
        {
            l = 0x7fffffffffffffffL;
        } else
        {
            // The id of the last record is the paging cursor. For example, with 15 records loaded,
            // record 14's id is sent.
            l = ((GoldRecord)items.get(-1 + items.size())).id;
        }
        GoldTaskManager goldtaskmanager = GoldTaskManager.getInstance();
        Activity activity1 = activity;
        return GoldTaskManager.loadRecords(activity1, l);
    }

    @Override
    protected final void onLoadFinished() {
    }

    @Override
    public final void onAttach(Activity activity1) {
        // The activity is stored before super.onAttach. The adapter's inflater and both loaders
        // read this field.
        activity = activity1;
        super.onAttach(activity1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle bundle1 = getArguments();
        int i = 0;
        if (bundle1 != null)
        {
            // voteViewType comes from the fragment arguments and stays 0 when there are no
            // arguments.
            i = bundle1.getInt("voteViewType");
        }
        voteViewType = Integer.valueOf(i);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.jalnotor_fragment, null);
        // The adapter is built here, after onAttach, because its constructor reads the activity
        // field.
        adapter = new WinRecordAdapter(this);
        super.initListView(this, adapter);
        emptyImage = (ImageView)rootView.findViewById(R.id.detail_loading);
        return rootView;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }

    @Override
    public final void setUserVisibleHint(boolean flag) {
        // A load starts only when the page becomes visible and holds no items, so returning to a
        // filled page does not reload it.
        if (flag && (items == null || items.size() == 0))
        {
            startLoad();
        }
        super.setUserVisibleHint(flag);
    }

}
