/*
 * Builds and drives the quick-action layer of an official lottery. bindLottery stores the lottery,
 * re-registers a broadcast receiver for the night_mode_change action and sends message 17 to the
 * handler. Most static helpers take the menu as an argument and work on its fields. requestScore
 * posts the lottery id to the action endpoint and reads a score, showTaskPopup inflates a
 * full-screen popup over anchorView, and reportAction and reload send a report or start the toast
 * and share tasks. context must be set before bindLottery or any request, and anchorView before
 * showTaskPopup.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OfficialLotteryQuickActionMenu {
    /**
     * Only one receiver is kept: bindLottery unregisters the previous one before it registers a
     * replacement.
     */
    private OfficialLotteryQuickActionMenuMineInfoReceiver mineInfoReceiver;
    public Context context;
    public View anchorView;
    LotteryDetail lotteryInfo;
    TextView titleView;
    public PopupWindow popupWindow;
    /**
     * Holds the views of the most recent popup; showTaskPopup fills it again each time it inflates
     * the layout.
     */
    MenuItemHolder viewHolder = new MenuItemHolder(this);
    DisplayImageOptions imageLoader = CommonUtils.avatarImageOptions();
    protected ImageLoader requestQueue = ImageLoader.getInstance();
    Handler handler = new QuickMenuHandler(this);
    /**
     * Shared by all instances; formats today's date as year-month-day, the value saved for the day
     * limit.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    public final void bindLottery(LotteryDetail lottery) {
        lotteryInfo = lottery;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("night_mode_change");
        // Registering and unregistering both go through the application context, so the old
        // receiver is removed where it was added; without this, each bind would leave one more
        // receiver registered.
        if (mineInfoReceiver != null) {
            context.getApplicationContext().unregisterReceiver(mineInfoReceiver);
        }
        mineInfoReceiver = new OfficialLotteryQuickActionMenuMineInfoReceiver(this);
        context.getApplicationContext().registerReceiver(mineInfoReceiver,
                intentFilter);
        handler.obtainMessage(17).sendToTarget();
    }

    /**
     * Static bridge to the private requestScore, so code that holds only the menu can fetch a
     * score.
     */
    static float fetchScore(OfficialLotteryQuickActionMenu menu, LotteryPost post) {
        return menu.requestScore(post);
    }

    /**
     * Returns the parsed score, or 0 when the request is not successful or throws.
     */
    private float requestScore(LotteryPost post) {

        ParamList params = ApiClient.buildCommonParams();
        params.putLong("lottory_id", post.lotteryId);
        try {
            HttpResult result = ApiClient.requestStream(
                    "/lottory/action.json", params, HttpMethod.POST);
            if (result.isSuccess()) {
                // The response JSON is parsed from the result's errorMessage field.
                JsonWrapper json = new JsonWrapper(result.errorMessage);
                // On error_code 1207 today's date is saved under the day-limit key, and parsing
                // still goes on to read score.
                if (json.getInt("error_code") == 1207) {
                    String dateString = dateFormat.format(new Date());
                    DatabaseStore.INSTANCE.saveUserConfig("usrconf_lottery_day_limit", dateString, context);
                }
                float score = json.getFloat("score");
                // The score_change broadcast goes out only after a successful response, before the
                // score is returned.
                Intent intent = new Intent();
                intent.setAction("score_change");
                context.sendBroadcast(intent);
                return score;
            }
        } catch (Exception e) {
            // Failure feedback is posted to the handler instead of running on the calling thread.
            handler.post(new PointCalcFailedRunnable(this));
        }
        return 0;

    }

    static void refreshRequestsButton() {
    }

    static void showTaskPopup(OfficialLotteryQuickActionMenu menu) {
        // Any popup already showing is dismissed and cleared, so the null check below always
        // builds a new PopupWindow.
        if (menu.popupWindow != null) {
            menu.popupWindow.dismiss();
            menu.popupWindow = null;
        }
        View view = View.inflate(menu.context, R.layout.official_lottery_quick_action_popup_menu, null);
        menu.viewHolder.rootView = view.findViewById(R.id.ol_popup);
        menu.viewHolder.iconView = (ImageView) view.findViewById(R.id.official_popmenu_adiv);
        menu.viewHolder.dividerView = view.findViewById(R.id.official_popmenu_jinbi_task_view);
        menu.viewHolder.titleView = (TextView) view.findViewById(R.id.official_popmenu_jinbi_task_tips);
        menu.viewHolder.subtitleView = (TextView) view.findViewById(R.id.official_popmenu_task_left_tips);
        // Both tip texts are fixed strings, not taken from the lottery.
        menu.viewHolder.titleView.setText("\u53bb\u505a\u4efb\u52a1\uff0c\u8d5a\u66f4\u591a\u91d1\u5e01");
        menu.viewHolder.subtitleView.setText("6\u4e2a\u4efb\u52a1");
        Button button = (Button) view.findViewById(R.id.bt_cancle);
        ((Button) view.findViewById(R.id.bt_ok)).setOnClickListener(new MenuDismissClickListener(menu));
        button.setOnClickListener(new DayLimitClickListener(menu));
        view.setOnClickListener(new MenuDismissListener(menu));
        view.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.alpha));
        menu.viewHolder.rootView.startAnimation(AnimationUtils.loadAnimation(menu.context, R.anim.bottom_enter));
        if (menu.popupWindow == null) {
            menu.popupWindow = new PopupWindow(menu.context);
            // -1 is MATCH_PARENT for both sides, so the popup fills the window; a background
            // drawable is set so outside touches can close it.
            menu.popupWindow.setWidth(-1);
            menu.popupWindow.setHeight(-1);
            menu.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            menu.popupWindow.setFocusable(true);
            menu.popupWindow.setOutsideTouchable(true);
        }
        menu.popupWindow.setContentView(view);
        // Gravity 80 is BOTTOM; update applies the settings to the window that is now showing.
        menu.popupWindow.showAtLocation(menu.anchorView, 80, 0, 0);
        menu.popupWindow.update();
    }

    static void reportAction(LotteryPost post, int type) {
        ParamList params = ApiClient.buildCommonParams();
        // Type 1 reports the lottery id and any other type the post's status id; the result and
        // any exception are ignored.
        params.putLong("id", type == 1 ? post.lotteryId : post.statusId);
        params.putInt("type", type);
        try {
            ApiClient.requestStream("/lottory/report.json", params, HttpMethod.POST).isSuccess();
        } catch (Exception e) {
        }
    }

    static void reload(OfficialLotteryQuickActionMenu menu) {
        // The toast task runs through the handler while the share task runs on the shared
        // executor.
        menu.handler.post(new BackgroundDrawToastTask(menu));
        CommonUtils.executor.execute(new WeiboShareTask(menu));
    }

}
