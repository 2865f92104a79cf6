/*
 * Pull-down list page of apprentice gold awards. The list base class calls loadRefreshData and
 * loadMoreData off the result path, and then hands each result to onRefreshLoaded or onMoreLoaded
 * as a Message whose obj is a List of PrenticeAward. The items list is shared with
 * GoldRewardAdapter, which reads it for every row. Loading starts the first time the page becomes
 * visible while no items are held. Paging is keyed by the awardId of the last loaded item.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.PrenticeAward;
import com.jalnotor.ui.mycenter.levels.PrenticeAwardManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import widget.pulldown.PullDownListFragment;
import widget.pulldown.PullDownView;

public final class GoldRewardFragment extends PullDownListFragment {

    protected GoldRewardAdapter adapter;
    Activity activity;
    ImageView emptyView;
    Handler handler;
    protected ImageLoader imageLoader;
    View rootView;
    Integer voteViewType;
    protected List items;
    /**
     * Circular image options that the adapter passes to the image loader for every avatar.
     */
    DisplayImageOptions displayOptions = CommonUtils.circleImageOptions();

    public GoldRewardFragment() {
        super();
        items = new ArrayList();
        imageLoader = ImageLoader.getInstance();
        handler = new Handler();
    }

    public final Spanned buildRewardText(int i) {
        // hex color without its alpha byte
        String s = Integer.toHexString(getResources().getColor(R.color.highlight_red));
        // For example, an amount of 50 gives 我获得 in a size-7 font, then 50 in the highlight
        // colour, then 金币学徒奖励. The colour string is the hex digits left after the first two
        // characters are cut, so a colour of 0xFFE53935 gives ffe53935 and then e53935.
        return Html.fromHtml((new StringBuilder()).append("<font size=7>").append("我获得").append("</font>").append("<font color=#").append(s.substring(2, s.length())).append(">").append(i).append("</font>").append("金币学徒奖励").toString());
    }

    @Override
    public final PullDownView getPullDownView() {
        return (PullDownView) rootView.findViewById(R.id.mListView);
    }

    @Override
    protected final boolean onRefreshLoaded(Message message) {
        List list = (List) message.obj;
        boolean flag;
        // A null or empty refresh shows the empty image, hides the list and returns false. Existing items are kept.
        if (list != null && !list.isEmpty())
        {
            if (list != null && !list.isEmpty())
            {
                emptyView.setVisibility(View.GONE);
                rootView.findViewById(R.id.mListView).setVisibility(View.VISIBLE);
                // On a non-empty result the list is replaced rather than appended to, so a refresh
                // starts paging again from its own first page.
                items.clear();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) 
                {
                    PrenticeAward prenticeaward = (PrenticeAward)iterator.next();
                    items.add(prenticeaward);
                }
                adapter.notifyDataSetChanged();
            }
            flag = true;
        } else
        {
            emptyView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.mListView).setVisibility(View.GONE);
            flag = false;
        }
        return flag;
    }

    @Override
    protected final Object loadRefreshData() {
        // A refresh always asks for the list from award id 0.
        return PrenticeAwardManager.getInstance().loadAwardList(0L, activity);
    }

    @Override
    protected final void onMoreLoaded(Message message) {
        List list = (List) message.obj;
        // A null or empty page changes nothing, and it does not show the empty image either.
        if (list != null && !list.isEmpty())
        {
            Iterator iterator;
            emptyView.setVisibility(View.GONE);
            // New awards are appended after the existing ones, so the last item stays the cursor
            // for the next page.
            for (iterator = list.iterator(); iterator.hasNext(); items.add((PrenticeAward)iterator.next()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final Object loadMoreData() {
        // With nothing loaded there is no last award id to page from. In that case an empty list
        // is returned and no request is made.
        if (!items.isEmpty())
        {
            // The awardId of the last item is the paging cursor. For example, with 20 items
            // loaded, item 19's awardId is sent.
            return PrenticeAwardManager.getInstance().loadAwardList(((PrenticeAward)items.get(-1 + items.size())).awardId, activity);
        }
        return ((Object) (new ArrayList()));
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
        adapter = new GoldRewardAdapter(this);
        super.initListView(this, adapter);
        emptyView = (ImageView)rootView.findViewById(R.id.detail_loading);
        new IntentFilter().addAction("do_vote");

        return rootView;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }

    @Override
    public final void setUserVisibleHint(boolean flag) {
        // A load starts only when the page becomes visible and holds no items, so switching back
        // to a filled page does not reload it.
        if (flag && (items == null || items.size() == 0))
        {
            startLoad();
        }
        super.setUserVisibleHint(flag);
    }

}
