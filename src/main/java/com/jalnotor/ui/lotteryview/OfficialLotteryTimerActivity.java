/*
 * Shows a timed official lottery. After the base class populates views, it adds an optional
 * banner, starts a countdown between startTime and endTime, shows the participant count, runs
 * loadTask on the shared executor and shows the action button only while the lottery is running.
 * onCreate sets the layout, builds views and starts the refresh task.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;

public class OfficialLotteryTimerActivity extends AbstractOffiLotteryActivity {
    TextView timerText;
    View timerContainer;
    /**
     * Set to true in onCreate and cleared in onPause.
     */
    boolean active = true;
    boolean ready = false;
    Runnable refreshTask2 = new ParticipateRunnable(this);
    private OnCountdownFinishListener callback = new TimerActivityCallback(this);
    Handler handler3 = new TimerHandler(this);
    private Runnable loadTask = new ParticipateNumPollRunnable(this);

    @Override
    protected final void populateViews() {
        super.populateViews();
        // The banner is built only when the rolling ad exists and has at least one image URL.
        if (lotteryData.rollingAd != null && !lotteryData.rollingAd.imageUrls.isEmpty())
            new BannerFlowController(this, lotteryData.rollingAd);

        LotteryCountdown countdown = new LotteryCountdown(this, lotteryData.startTime, lotteryData.endTime);
        // The finish listener is attached before start, so the countdown's end reaches it.
        countdown.finishListener = callback;

        countdown.start();
        timerText = (TextView) findViewById(R.id.lottery_participate_number_tv);
        // The stored count shows at once, before loadTask starts on the executor.
        timerText.setText(new StringBuilder(String.valueOf(lotteryData.participants)).toString());
        CommonUtils.executor.execute(loadTask);
        timerContainer = findViewById(R.id.ol_lottery_timer_action_btn);
        // Hidden outside the start to end window. Both bounds are compared with
        // CommonUtils.now(), so they must use the same time unit.
        if (lotteryData.endTime < CommonUtils.now() || lotteryData.startTime > CommonUtils.now()) {
            timerContainer.setVisibility(View.GONE);
        } else {
            // Visible and clickable only while the lottery is running.
            timerContainer.setVisibility(View.VISIBLE);
            timerContainer.setOnClickListener(new TimerClickListener(this));
        }

        attachScrollListener();
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.offical_lottery_timer_activity);
        initViews();
        active = true;
        startRefreshTask();
    }
}
