/*
 * Runs a three-reel lottery: the reels are found in onCreate, set up by setupWheel and drawn from
 * bitmaps that loadBitmap downloads or reads from the memory cache. A preloaded draw result goes
 * to handleDrawResult, which sets targetIndex and calls startSpin, or hands items not of
 * TYPE_FIRST to WheelReportRunnable. startSpin scrolls all three wheels, charges gold once the
 * free draws are used up, records the draw and posts WheelResultRunnable 7000 ms later. The
 * spinning flag blocks overlapping spins until resetSpinning clears it, and updateSpinButton sets
 * the button text from gold and free-draw state.
 */
package com.jalnotor.ui.lotteryview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.wheel.widget.WheelView;
import com.jalnotor.ui.lotteryview.wheel.widget.WheelIdleCallback;
import com.jalnotor.ui.lotteryview.wheel.widget.WheelScrollCallback;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

import widget.image.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

public class OfficialLotteryWheelActivity extends AbstractOffiLotteryActivity
        implements ItemCallback {
    WheelView leftWheel;
    WheelView middleWheel;
    WheelView rightWheel;
    View spinButton;
    private TextView statusText;
    /**
     * Index of the item the wheels aim for; -1 means no target, and startSpin then picks a random
     * one.
     */
    int targetIndex;
    final int thumbWidth = 80;
    final int thumbHeight = 80;
    /**
     * Downloaded bitmaps are scaled to this size, and setupWheel uses bitmapHeight as the wheel's
     * row height.
     */
    int bitmapWidth = 110;
    int bitmapHeight = 110;
    /**
     * True from the start of a spin until resetSpinning; startSpin does nothing while it is set.
     */
    boolean spinning = false;
    /**
     * Filled by loadBitmap in load order; a failed download adds nothing.
     */
    List bitmaps = new ArrayList();
    Handler handler4 = new WheelHandler(this);
    boolean resultPending = false;
    WheelScrollCallback scrollListener = new WheelScrollListener(this);
    WheelIdleCallback wheelListener = new WheelIdleListener(this);

    /**
     * Looks up the wheel item matching the preloaded itemId. A non-gold item shows loading and
     * reports the prize on the executor without spinning here. A gold item spins to its
     * index. No match, or itemId <= 0, sets targetIndex to -1, so startSpin picks a random stop.
     */
    static void handleDrawResult(OfficialLotteryWheelActivity activity, PreLoadItem result) {
        if (result.itemId > 0L) {
            for (int i = 0; i < activity.lotteryData.items.size(); i++) {
                LotteryItem2 item = (LotteryItem2) activity.lotteryData.items.get(i);
                if (item.itemId == result.itemId) {
                    activity.targetIndex = i;
                    if (item.itemType != LotteryItem2.TYPE_FIRST) {
                        UIHelper.showLoading(activity.context);
                        CommonUtils.executor.execute(new WheelReportRunnable(activity, result));
                        return;
                    }
                    if (item.itemType == LotteryItem2.TYPE_FIRST) {
                        activity.startSpin(result);
                        return;
                    }
                }
            }
        }
        activity.targetIndex = -1;
        activity.startSpin(result);
    }

    static void setupWheel(OfficialLotteryWheelActivity activity, WheelView wheel, int position) {
        wheel.setViewAdapter(new WheelImageAdapter(activity, activity));
        wheel.setCurrentItem(position);
        wheel.addIdleCallback(activity.wheelListener);
        wheel.addScrollCallback(activity.scrollListener);
        wheel.rebuildItems();
        // The wheel is disabled, made cyclic and given a row height equal to bitmapHeight, so its
        // rows match the scaled bitmaps.
        wheel.setEnabled(false);
        wheel.cyclic = true;
        wheel.itemHeight = activity.bitmapHeight;
    }

    static void loadBitmap(OfficialLotteryWheelActivity activity, String url) {
        // Only a match after position 0 is rewritten; substring keeps the text before the match
        // and drops everything after it, so x.jpg?high=180&width=180&v=2 becomes
        // x.jpg?high=300&width=300.
        int indexOf = url.indexOf("high=180&width=180");
        if (indexOf > 0) {
            // Ask for a larger image than the list thumbnail
            url = new StringBuilder(String.valueOf(url.substring(0, indexOf))).append("high=300&width=300").toString();
        }
        // The cache is keyed by the rewritten URL, so a lookup and a later put use the same key.
        Bitmap bitmap = activity.imageCache.getMemoryCache().get(url);
        if (bitmap != null) {
            activity.bitmaps.add(bitmap);
        } else {
            try {
                HttpResult result = ApiClient.download(url);
                if (result.hasBody()) {
                    byte[] bytes = result.data;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = 4;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // The decoded image is scaled to bitmapWidth by bitmapHeight, 110 by 110, and
                    // that copy goes into both the list and the cache.
                    Bitmap scaled = Bitmap.createScaledBitmap(ImageUrlUtil.decodeBitmap(bytes, options),
                            activity.bitmapWidth, activity.bitmapHeight, true);
                    activity.bitmaps.add(scaled);
                    activity.imageCache.getMemoryCache().put(url, scaled);
                }
            } catch (Exception e) {
            }
        }
    }

    public final void spinWithResult(boolean hasResult, PreLoadItem item) {
        if (hasResult) {
            startSpin(item);
        } else {
            // Without a result the target is cleared, so startSpin falls back to a random stop.
            targetIndex = -1;
            startSpin(item);
        }
    }


    /**
     * index is passed on as scroll's second argument, and speed is added to a base of minus 16 per
     * item: with 10 items, target 3 and the wheel at 1, speed is 2, so the left wheel gets
     * scroll(-158, 5000).
     */
    private void spinWheel(WheelView wheel, int index, int speed) {
        // Integer.MAX_VALUE swaps in a random first argument from -100 to -51.
        if (speed == Integer.MAX_VALUE) {
            wheel.scroll((int) (Math.random() * 50) - 100,index);
            return;
        }
        wheel.scroll( - lotteryData.items.size() * 16 + speed,index);
    }

    private WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    private void startSpin(PreLoadItem preload) {
        // A call while a spin is running is ignored.
        if (!spinning) {
            spinButton.setEnabled(false);
            spinning = true;
            if (targetIndex >= 0) {
                // With a target, each wheel gets the target minus its own current item, and the
                // second argument grows 5000, 6000, 7000 from left to right.
                spinWheel(leftWheel, 5000, targetIndex - leftWheel.getCurrentItem());
                spinWheel(middleWheel, 6000, targetIndex - middleWheel.getCurrentItem());
                spinWheel(rightWheel, 7000, targetIndex - rightWheel.getCurrentItem());
            } else {
                // The random target is 0 to 49; the middle wheel uses its own random value and the
                // right wheel aims one below the left, so the three offsets differ.
                targetIndex = (int) (Math.random() * 50);
                spinWheel(leftWheel, 5000, targetIndex - leftWheel.getCurrentItem());
                spinWheel(middleWheel, 6000, (int) (Math.random() * 50) - middleWheel.getCurrentItem());
                spinWheel(rightWheel, 7000, targetIndex - 1 - rightWheel.getCurrentItem());
            }
            // The result runnable fires after 7000 ms, the same number given to the right wheel.
            handler4.postDelayed(new WheelResultRunnable(this, preload), 7000);
            // Gold is deducted only when no free draw is left, checked before recordLottery counts
            // this draw.
            if (!UserData.canDraw(context, lotteryData.lotteryId, lotteryData.maxFreeTimesPerDay)) {
                GoldTaskManager.getInstance().addGold(context, "抽奖", -lotteryData.goldNeeded);
            }

            UserData.recordLottery(context, lotteryData.lotteryId);
        }
    }

    static void onWheelIdle() {
    }

    final void updateSpinButton() {
        // All three must hold (a cached user, no free draw left, less gold than one draw costs);
        // then a toast and the shortage text show and the normal label is skipped.
        if (CommonUtils.hasCachedUser(context)
                && !UserData.canDraw(context, lotteryData.lotteryId, lotteryData.maxFreeTimesPerDay)
                && GoldTaskManager.getInstance().getGoldValue(context) < lotteryData.goldNeeded) {
            ToastHelper.showText(context, "金币不足...");
            statusText.setText("金币不够哦");
            progressView.setShown(true);
            return;
        }
        statusText.setText("开始摇奖");
    }

    static void resetSpinning(OfficialLotteryWheelActivity activity) {
        activity.spinning = false;
    }

    @Override
    public final void onItemReady(Comment commentBean) {
        // Each comment item callback rechecks the button state.
        updateSpinButton();
    }

    @Override
    protected final void populateViews() {
        super.populateViews();
        CommonUtils.executor.execute(new WheelLoadRunnable(this));
        spinButton = findViewById(R.id.ol_wheel_action_btn);
        spinButton.setOnClickListener(new WheelStartClickListener(this));
        statusText = (TextView) findViewById(R.id.ol_wheel_action_btn_tv);
        // updateSpinButton writes to statusText, so it is called only after that view is looked
        // up.
        updateSpinButton();
        // Registering here is what makes onItemReady, and so updateSpinButton, run again later.
        dataBinder.addCommentListener(this);
        attachScrollListener();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.offical_lottery_wheel_activity);
        initViews();
        // The wheels are looked up after setContentView and initViews; findWheel casts the view
        // found by id.
        leftWheel = findWheel(R.id.slot_1);
        middleWheel = findWheel(R.id.slot_2);
        rightWheel = findWheel(R.id.slot_3);
        startRefreshTask();
    }
}
