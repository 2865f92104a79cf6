/*
 * A scratch card. A cover bitmap is painted onto a shared mask, and each drag draws a CLEAR-mode
 * path on the mask so the area underneath shows through. A touch down first checks login, the
 * enabled flag, start and end time, network, and free draws or gold; when a check fails it starts
 * an asynchronous reset. The first move charges gold if no free draw is left, takes a preloaded
 * result from PreloadCache, and either reports it on a background task or shows it at once through
 * resultCallback. Scratched area is estimated as path length times stroke width. Past 30% of the
 * view area, progressListener is told, provided a result has been shown.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ScrollView;

import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.UrlUtils;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.preload.PreloadCache;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;
import widget.image.ImageUrlUtil;

/**
 * 刮刮乐涂层视图，刮开一定面积后显示抽奖结果。
 */
public class EraseView extends View {
	private Path strokePath;
	private Paint strokePaint;
	public Context context;
	/**
	 * View width times height in pixels, set in initCanvas.
	 */
	double totalArea;
	/**
	 * drawnArea is the running scratched-area estimate. lastX and lastY hold the previous touch
	 * point.
	 */
	double drawnArea, lastX, lastY;
	double strokeWidth = 50.0;
	/**
	 * Static, so the bitmaps are shared by every instance. They are created once, at the size of
	 * the first view that draws.
	 */
	private static Bitmap maskBitmap = null;
	public static Bitmap coverBitmap = null;
	public PrizeCallback progressListener;
	public LoginPromptPopup loginChecker;
	public LotteryDetail lotteryData;
	private PreLoadItem currentResult;

	/**
	 * False by default. Until it is set, a logged-in touch down only triggers a reset.
	 */
	public boolean enabled;
	public ScrollView parentScroll;
	public LotteryPrizeView resultCallback;
	/**
	 * Set on the first move, so the result is taken and gold charged only while it is still false.
	 */
	boolean resultRequested = false;
	private Canvas maskCanvas = null;
	/**
	 * Cleared by initCanvas and set when the result is shown without a server report.
	 * progressListener is only called while it is true.
	 */
	boolean resultShown = false;
	protected Handler handler = new EraseMessageHandler(this);
	public EraseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Replaces the 50 px default. For example, at density 2 this gives 80 px.
		strokeWidth = CommonUtils.dipToPx(context, 40.0F);
	}

	/**
	 * Passing false stops parentScroll from intercepting touches, so the drag scratches instead of
	 * scrolling. ACTION_UP passes true to give scrolling back.
	 */
	private void setScrollIntercept(boolean enabled) {
		parentScroll.requestDisallowInterceptTouchEvent(!enabled);
	}

	private void resetAsync() {
		CommonUtils.executor.execute(new EraseResetTask(this));
	}

	/**
	 * Uses getWidth and getHeight, so it needs a laid-out view. onDraw calls it lazily on the
	 * first draw. The zero-length alpha animation with fillAfter makes the view fully opaque at
	 * once.
	 */
	public final void initCanvas() {
		resultShown = false;

		// 淡入效果
		AnimationSet fadeOutSet = new AnimationSet(true);
		Animation fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(0L);
		fadeOutSet.addAnimation(fadeInAnim);
		fadeOutSet.setFillAfter(true);
		startAnimation(fadeOutSet);

		if (coverBitmap == null) {
			coverBitmap = ImageUrlUtil.createCoverBitmap(context, getWidth(), getHeight());
		}
		if (maskBitmap == null) {
			// ARGB_4444 keeps an alpha channel, which the CLEAR stroke needs to make pixels
			// transparent.
			maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_4444);
		}
		// For example, 600 x 300 gives 180000, so the 30% threshold is 54000.
		totalArea = getWidth() * getHeight();

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.CLEAR));
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth((float) strokeWidth);
		strokePath = new Path();
		// Path drawing on maskCanvas writes into maskBitmap. Painting the cover resets it to fully
		// covered.
		maskCanvas = new Canvas(maskBitmap);
		maskCanvas.drawBitmap(coverBitmap, 0, 0, null);
		drawnArea = 0;
	}

	/**
	 * The zero-length 1-to-0 alpha animation with fillAfter hides the view at once while it stays
	 * in the layout.
	 */
	public final void fadeOut() {
		// 淡出效果
		AnimationSet fadeOutSet = new AnimationSet(true);
		Animation fadeInAnim = new AlphaAnimation(1, 0);
		fadeInAnim.setDuration(0L);
		fadeOutSet.addAnimation(fadeInAnim);
		fadeOutSet.setFillAfter(true);
		startAnimation(fadeOutSet);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (maskCanvas == null) {
			initCanvas();
		}
		// The mask is drawn before the current path is applied, so each stroke appears on the next
		// draw. The invalidate calls in onTouchEvent trigger that draw.
		canvas.drawBitmap(maskBitmap, 0, 0, null);
		maskCanvas.drawPath(strokePath, strokePaint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		boolean flag = false;
		float widthStart = motionEvent.getX();
		float heightStart = motionEvent.getY();
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// 先要登录
			if (!LoginUtils.isLoggedIn(context)) {
				if (loginChecker != null) {
					loginChecker.show();
				}
				flag = false;
			} else if (!enabled) {
				resetAsync();
				return false;
			} else if (CommonUtils.now() < lotteryData.startTime) {
				ToastHelper.showText(context, "尚未开始");
				resetAsync();
				return false;
			} else if (CommonUtils.now() > lotteryData.endTime) {
				ToastHelper.showText(context, "已经过期");
				resetAsync();
				flag = false;
			} else if (!UrlUtils.isNetworkConnected(context)) {
				ToastHelper.showText(context, "网络不给力，请稍后再试");
				resetAsync();
				flag = false;
			} else {
				// Gold is checked only when no free draw remains.
				if (!UserData.canDraw(context, lotteryData.lotteryId, lotteryData.maxFreeTimesPerDay)) {
					long gold = GoldTaskManager.getInstance().getGoldValue(context);
					if (gold < lotteryData.goldNeeded) {
						ToastHelper.showText(context, "金币不足");
						resetAsync();
						return false;
					}
				}
				// Starts a new path at the touch point and takes the touch from the parent scroll
				// view.
				lastX = widthStart;
				lastY = heightStart;
				strokePath.reset();
				strokePath.moveTo(widthStart, heightStart);
				invalidate();
				setScrollIntercept(false);
				flag = true;
			}
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			// 首次滑动时取出抽奖结果
			if (!resultRequested) {
				resultRequested = true;
				// 扣除金币
				if (!UserData.canDraw(context, lotteryData.lotteryId, lotteryData.maxFreeTimesPerDay)) {
					GoldTaskManager.getInstance().addGold(context,
							"抽奖", -lotteryData.goldNeeded);
				}
				
				currentResult = PreloadCache.getInstance().takeItem(context,
						lotteryData);
				PreLoadItem item = currentResult;
				LotteryItem2 selectedItem;
				// Same itemId lookup as onPrizeResult. A non-positive id or no match leaves
				// selectedItem null.
				if (item.itemId <= 0L) {
					selectedItem = null;
				} else {
					LotteryItem2 chosenItem = null;
					for (int index = 0; index < lotteryData.items.size(); index++) {
						final LotteryItem2 currentItem = (LotteryItem2) lotteryData.items.get(index);
						if (currentItem.itemId == item.itemId) {
							chosenItem = currentItem;
							break;
						}
					}
					selectedItem = chosenItem;
				}
				// Only a matched item whose type is not TYPE_FIRST is reported to the server.
				// Every other result is shown at once and marks resultShown.
				if (item.itemId > 0L && selectedItem != null
						&& selectedItem.itemType != LotteryItem2.TYPE_FIRST) {
					// 向服务器提交
					PreLoadItem pending = currentResult;
					UIHelper.showLoading(context);
					CommonUtils.executor.execute(new ReportPrizeTask(
							this, pending));
				} else {
					resultShown = true;
					resultCallback.showResult(lotteryData, currentResult);
				}
				UserData.recordLottery(context, lotteryData.lotteryId);
			}
			strokePath.lineTo(widthStart, heightStart);
			invalidate();
			setScrollIntercept(false);
			// For example, a move from (100,100) to (130,140) is 50 px, and with an 80 px stroke
			// it adds 4000 to drawnArea.
			double distance = Math.sqrt(Math.pow(Math.abs(widthStart - lastX), 2)
					+ Math.pow(Math.abs(heightStart - lastY), 2));
			double strokeArea = distance * strokeWidth;
			lastX = widthStart;
			lastY = heightStart;
			drawnArea = drawnArea + strokeArea;
			// After the threshold, progressListener is called on every later move, not just once.
			if (drawnArea > totalArea * 0.3d) {
				if (progressListener != null) {
					if(resultShown){
						progressListener.onPrizeChosen(currentResult);
					}
				}
			}
			flag = true;
		} else {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				setScrollIntercept(true);
			}
			// Actions other than down and move, including UP, fall through to the default View
			// handling.
			flag = super.onTouchEvent(motionEvent);

		}
		return flag;

	}

	int moveCount = 0;
}
