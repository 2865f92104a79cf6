/*
 * Shows one lottery tab. For general categories it is a pull-down list filled from the public
 * timeline endpoint, and for any other category it is a GuessLotteryView. loadRefreshData and
 * loadMoreData build and send the requests and return lists of details. onRefreshLoaded and
 * onMoreLoaded take those lists from a Message and pass them to addRows, which pairs them into the
 * items list that LotteryRecordAdapter displays. The category must be set, in onCreate or
 * setUserVisibleHint, before onCreateView chooses the layout.
 */
package com.jalnotor.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.LotteryRecordAdapter;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import widget.pulldown.PullDownFragment;
import widget.pulldown.PullDownView;

public final class MainActivityFragment extends PullDownFragment implements AdapterView.OnItemClickListener {

    /**
     * Created in onCreateView only for general categories. addRows and FragmentMessageHandler both
     * notify it, so it stays null in guess mode.
     */
    BaseAdapter listAdapter;

    /**
     * Hidden once rows arrive in addRows, or when handler message 0 is received.
     */
    ImageView loadingView;

    /**
     * Set from the arguments in onCreate, or to 161 without arguments or while still null in
     * setUserVisibleHint. It decides the layout, the request type and the path.
     */
    Integer category;

    /**
     * Holds LotteryDetail[2] rows, not single details; loadMoreData reads its cursor from the last
     * row.
     */
    protected List items = new ArrayList();

    /**
     * Captured in onAttach so that toasts, the waiting indicator and receiver registration have a
     * context.
     */
    private Activity activity;

    private View rootView;

    /**
     * Built with the fragment, so it uses the looper of the thread that constructs the fragment.
     */
    Handler handler = new FragmentMessageHandler(this);

    /**
     * Set only for non-general categories. setLoading does nothing while it is null.
     */
    private GuessLotteryView guessView;

    @Override
    public final PullDownView getPullDownView() {
        // Looked up from rootView on every call, so it needs onCreateView to have inflated the
        // list layout first.
        return (PullDownView) rootView.findViewById(R.id.pulldown_view);
    }

    /**
     * Starts the guess countdown when loading begins and cancels it when loading ends. List
     * categories have no guess view, so nothing happens for them.
     */
    public final void setLoading(boolean isLoading) {
        if (guessView != null) {
            if (isLoading) {
                guessView.startCountdown();
            } else {
                guessView.stopCountdown();
            }
        }
    }

    @Override
    protected final boolean onRefreshLoaded(Message msg) {
        List list = (List) msg.obj;
        if (list == null || list.isEmpty()) {
            return false;
        }
        items.clear();
        addRows(list);
        return true;
    }

    /**
     * Category 162 sends type "1" and every other category "0", the same rule as in loadMoreData. On
     * any failure a message is shown and an empty list is returned.
     */
    @Override
    protected final Object loadRefreshData() {
        List result = new ArrayList();
        ParamList params = ApiClient.buildCommonParams();

        if (category.intValue() == 162) {
            params.putString("type", "1");
        } else {
            params.putString("type", "0");
        }

        String path = getPath();
        HttpResult httpResult = null;
        try {
            params.putString("skip_scheck", "1");
            httpResult = ApiClient.requestStream(path, params, HttpMethod.POST);
            if (httpResult.isSuccess()) {
                // The response body is taken from the result's errorMessage field and parsed into
                // the result list.
                JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
                parseOfficialLottery(json, result);
            } else {
                ToastHelper.showMessage(activity, 39027);
            }
        } catch (Exception e) {
            ToastHelper.showMessage(activity, 39028);
        } finally {
            // The waiting indicator is hidden whether the request succeeded, failed or threw.
            UIHelper.hideWaiting(activity);
        }
        return result;
    }

    /**
     * Appends one LotteryDetail per element of the official_lottory node. A missing node or an
     * empty array adds nothing. A parse error shows a toast with the exception's message and keeps
     * the details already added.
     */
    private void parseOfficialLottery(JsonWrapper json, List result) {
        try {
            JsonNode lotteryNode = json.getNode("official_lottory");
            LotteryDetail lottery = null;

            if (lotteryNode != null) {
                Iterator iter = lotteryNode.getElements();
                if (iter != null) {
                    while (iter.hasNext()) {
                        JsonNode node = (JsonNode) iter.next();
                        lottery = new LotteryDetail();
                        lottery.parse(node);
                        result.add(lottery);
                    }
                }
            }
        } catch (Exception exception) {
            UIHelper.showToast(activity, "呀！出错了，" + exception.getMessage());
        }
    }

    /**
     * Rows are appended when any detail came back; otherwise, on the last page, message 39029 is
     * shown.
     */
    @Override
    protected final void onMoreLoaded(Message msg) {
        List list = (List) msg.obj;
        if (list != null && list.size() > 0) {
            addRows(list);
        } else if (getPullDownView().isLastPage()) {
            ToastHelper.showMessage(activity, 39029);
        }
    }

    /**
     * Pairs consecutive details into two-element rows, so six details give [d0,d1], [d2,d3],
     * [d4,d5]; an odd last detail gets a row of its own. The loop index moves by two per row.
     */
    private void addRows(List list) {
        LotteryDetail[] listItem = null;
        for (int i = 0; i < list.size(); i++) {
            listItem = new LotteryDetail[2];
            listItem[0] = (LotteryDetail) list.get(i);
            i++;
            if (i < list.size()) {
                listItem[1] = (LotteryDetail) list.get(i);
                items.add(listItem);
            } else {
                items.add(listItem);
            }
        }

        // These lines touch views, so addRows has to run on the UI thread. They run after every
        // append.
        loadingView.setVisibility(View.GONE);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onLoadFinished() {
    }

    /**
     * 判断Category是否普通Category
     *
     * @return true-是，false-不是
     */
    private boolean isGeneralCategory() {
        int cat = category.intValue();
        // Only bits 8 to 15 are tested. 161 (0xA1) and 162 (0xA2) have none of them set and count
        // as general, while a value such as 0x1A1 has bit 8 set and takes the guess view.
        if ((cat & 0xff00) == 0) {
            //当前显示的是普通内容
            return true;
        } else {
            //当前显示的是特殊内容
            return false;
        }
    }

    /**
     * Both known categories share one endpoint. Any other category gets an empty path.
     */
    private String getPath() {
        String path = "";
        switch (category) {
            case 161:
                path = "/lottory/home/public_timeline.json";
                break;
            case 162:
                path = "/lottory/home/public_timeline.json";
                break;
        }

        return path;
    }

    @Override
    protected final Object loadMoreData() {
        List result = new ArrayList();
        LotteryDetail[] item = null;

        if (items != null && (!items.isEmpty())) {
            item = (LotteryDetail[]) items.get(items.size() - 1);
        }
        if (item != null) {
            LotteryDetail[] iteminfo = item;
            long lastId = 0;
            // The cursor is the second detail's lotteryId when the row is full, and the first
            // detail's otherwise. For a last row of details with ids 40 and 39, the cursor is 39;
            // for a single detail with id 41, it is 41.
            if (iteminfo[1] != null) {
                lastId = iteminfo[1].lotteryId;
            } else if (iteminfo[0] != null) {
                lastId = iteminfo[0].lotteryId;
            }

            ParamList params = ApiClient.buildCommonParams();
            params.putLong("cursor", lastId);

            if (category.intValue() == 162) {
                params.putString("type", "1");
            } else {
                params.putString("type", "0");
            }

            try {
                params.putString("skip_scheck", "1");
                String path = getPath();
                HttpResult httpResult = ApiClient.requestStream(path, params,
                        HttpMethod.POST);

                if (httpResult.isSuccess()) {
                    JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
                    String name = "";
                    // Both known categories read the same "official_lottory" node, as loadRefreshData does.
                    switch (category) {
                        case 161:
                            name = "official_lottory";
                            break;
                        case 162:
                            name = "official_lottory";
                            break;
                    }

                    JsonNode lotteryNode = json.getNode(name);
                    if (lotteryNode != null) {
                        Iterator iter = lotteryNode.getElements();
                        if (iter != null) {
                            while (iter.hasNext()) {
                                JsonNode node = (JsonNode) iter.next();
                                LotteryDetail lottery = new LotteryDetail();
                                lottery.parse(node);
                                result.add(lottery);
                            }
                        }
                    }
                } else {
                    ToastHelper.showMessage(activity, 39027);
                }
            } catch (Exception e) {
                // On failure a message is shown and whatever was parsed before the error is
                // returned, which may be an empty list.
                ToastHelper.showMessage(activity, 39028);
            }
        }

        return result;
    }


    @Override
    public final void onAttach(Activity activity) {
        // Stored before super.onAttach so that later callbacks and background loads have the
        // activity.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, and 0 passes the general-category
            // test.
            category = bundle.getInt("category");
        } else {
            category = 161;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        // General categories get the pull-down list. Everything else gets the guess view, which
        // leaves listAdapter, loadingView and mineInfoReceiver unset.
        if (isGeneralCategory()) {

            rootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.lottery_list_view, null);
            // The adapter is given the items list itself, so rows that addRows adds appear after
            // notifyDataSetChanged.
            listAdapter = new LotteryRecordAdapter(activity, items);

            initListView(this, listAdapter);
            getPullDownView().getListView().setOnItemClickListener(this);

            loadingView = (ImageView) rootView.findViewById(R.id.loading_icon);

            IntentFilter filter = new IntentFilter();
            filter.addAction("night_mode_change");
            filter.addAction("vote_count_change");
            mineInfoReceiver = new MineInfoReceiver();
            // Registered on the application context, so onDestroyView unregisters it from the same
            // context.
            activity.getApplicationContext().registerReceiver(mineInfoReceiver, filter);

            GoldTaskManager manager = GoldTaskManager.getInstance();
            // Reports gold task 0 as completed each time the list view is created.
            manager.completeTask(activity, 0);

            return rootView;
        } else {
            guessView = new GuessLotteryView(getActivity());
            return guessView.getView();
        }
    }

    private MineInfoReceiver mineInfoReceiver;

    /**
     * Registered for the night_mode_change and vote_count_change broadcasts. onReceive takes no
     * action on them.
     */
    public class MineInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        // The null check covers guess mode, where no receiver was registered. Clearing the field
        // keeps a later onDestroyView from unregistering twice.
        if (mineInfoReceiver != null) {
            activity.getApplicationContext().unregisterReceiver(mineInfoReceiver);
            mineInfoReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreate, so category may still be null and is defaulted to 161. A
        // load starts only for a general category with no rows, so returning to a filled tab does
        // not reload it.
        if (isVisibleToUser) {
            if (category == null) {
                category = 161;
            }

            if (isGeneralCategory()) {
                if (items == null || items.size() == 0) {
                    if (isGeneralCategory()) {
                        // The reload is handed to the shared executor instead of running on the
                        // calling thread.
                        CommonUtils.executor.execute(new FragmentReloadRunnable(this));
                    }
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
