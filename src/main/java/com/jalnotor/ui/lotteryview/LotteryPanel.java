/*
 * Binds three tabs, a toggle button and a list of Option entries wrapping Comment objects.
 * onItemReady prepends single entries flagged selected, and onItemsLoaded appends batches; both
 * then call loadNextPage. loadNextPage starts a CarouselTickerRunnable on the shared executor only
 * when the pop-message preference reads "on" and loadingMore is false. No code in this class sets
 * loadingMore back to false.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.lotteryview.model.Option;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;

public final class LotteryPanel implements ListCallback, ItemCallback {
    Activity activity;
    private View contentView;

    View tabFirst;
    View tabSecond;
    View tabThird;
    ImageView backButton;

    ImageView iconFirst;
    ImageView iconSecond;
    ImageView iconThird;

    TextView textFirst;
    TextView textSecond;
    TextView textThird;

    /**
     * This is the caller's list itself, not a copy, so every add below changes it in place.
     */
    List<Option> items;

    DisplayImageOptions imageOptions = CommonUtils.circleImageOptions();
    ImageLoader imageLoader = ImageLoader.getInstance();

    public CarouselListener presenter;

    /**
     * Reset to 0 on each start; onItemReady places an extra copy of a new entry relative to it.
     */
    int pageIndex = 0;
    public boolean loadingMore = false;
    int refreshCount = 0;
    Handler handler = new PanelHandler(this);
    Runnable loadTask = new CarouselAdvanceRunnable(this);
    Runnable sendTask = new CarouselEntryAnimationRunnable(this);

    public ResultCallback stateListener;
    ResultCallback recordListener = new UserProfileOpener(this);

    private View.OnClickListener clickListener = new ItemClickListener(this);

    public LotteryPanel(Activity activity_r, List ls) {
        activity = activity_r;
        items = ls;
        contentView = activity_r.findViewById(R.id.common_panel_content);
        tabFirst = activity_r.findViewById(R.id.tab_first);
        tabSecond = activity_r.findViewById(R.id.tab_second);
        tabThird = activity_r.findViewById(R.id.tab_third);

        tabFirst.setOnClickListener(clickListener);
        tabSecond.setOnClickListener(clickListener);
        tabThird.setOnClickListener(clickListener);

        iconFirst = (ImageView) activity_r.findViewById(R.id.tabIconFirst);
        iconSecond = (ImageView) activity_r.findViewById(R.id.tabIconSecond);
        iconThird = (ImageView) activity_r.findViewById(R.id.tabIconThird);

        textFirst = (TextView) activity_r.findViewById(R.id.tabTextFirst);
        textSecond = (TextView) activity_r.findViewById(R.id.tabTextSecond);
        textThird = (TextView) activity_r.findViewById(R.id.tabTextThird);

        backButton = (ImageView) activity_r.findViewById(R.id.closePopup);

        // PanelHandler paints the toggle when the looper handles this message, after construction.
        handler.obtainMessage(1).sendToTarget();
        backButton.setOnClickListener(new ToggleClickListener(this, activity_r));
    }

    final boolean isSwitchOn() {
        // A missing or differently spelled value reads as off; case is ignored, so "ON" counts.
        return "on".equalsIgnoreCase(PrefStore.getPopmsgSwitch(activity));
    }

    @Override
    public final void onItemReady(Comment comment) {
        Option param = new Option();
        param.title = comment.userPicUrl;
        param.subtitle = comment.content;
        param.payload = comment;
        param.selected = true;

        // While a run is active and at least five entries lie from pageIndex on, a second copy
        // goes four places ahead; e.g. pageIndex 2 with 10 items inserts at 6, and the prepend
        // below moves that copy to 7.
        if (loadingMore == true && pageIndex < items.size() - 4) {
            items.add(pageIndex + 4, param);
        }
        items.add(0, param);
        loadNextPage(true);
    }

    @Override
    public final void onItemsLoaded(List params) {
        Iterator iterator = params.iterator();
        // Each element must be a Comment or the cast throws; these entries keep selected at its
        // default.
        do {
            if (!iterator.hasNext())
                break;
            Comment comment = (Comment) iterator.next();
            Option param = new Option();
            param.title = comment.userPicUrl;
            param.subtitle = comment.content;
            param.payload = comment;
            items.add(param);
        } while (true);
        loadNextPage(true);
    }

    public final void loadNextPage(boolean isOn) {
        // refreshCount gates only false calls: the first such call passes while the count is still
        // 0, and later ones return; true always passes and increments it.
        if (isOn || refreshCount <= 0) {
            refreshCount++;
            if (isSwitchOn() && !loadingMore) {
                loadingMore = true;
                pageIndex = 0;
                CommonUtils.executor.execute(new CarouselTickerRunnable(this));
            }
        }
    }

}
