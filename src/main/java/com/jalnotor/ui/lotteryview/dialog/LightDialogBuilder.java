/*
 * Builds the award dialog shown after a draw and runs its blinking lights. createDialog inflates a
 * layout 90% of the screen wide and 450 dp tall, collects nine bulb views, and starts
 * BlinkRunnable, which drives BlinkHandler through the shared tick, blinking, handler and
 * lightViews fields. It then looks up the won item by itemId and fills in its image, its name and
 * a random hint.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 打开抽奖后的中奖对话框的构造器
 * 
 */
public final class LightDialogBuilder {

	Activity activity;

	/**
	 * 本次中奖的奖品
	 */
	LotteryItem2 winningItem = null;

	/**
	 * 灯是否闪动，如果元素不完整，则不闪动
	 */
	boolean blinking = true;

	public LightDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 用来绑定气泡以达到闪动效果
	 */
	List<ImageView> lightViews;

	boolean enabled = true;

	/**
	 * 用来嘀嗒的handler
	 */
	Handler handler = new BlinkHandler(this);

	/**
	 * 灯光闪闪的线程
	 */
	private Runnable blinkTask = new BlinkRunnable(this);

	/**
	 * 闪动的次数
	 */
	int tick;

	/**
	 * 最近打开的抽奖转盘
	 */
	LotteryDetail lottery;

	/**
	 * 收集九个灯
	 */
	private void collectLights(View container) {
		// The list is rebuilt on each call, and lights are looked up as win_light_0 to win_light_8
		// in order, so list index i is light i; BlinkHandler relies on this for its parity pattern
		// and for leaving index 4 alone.
		lightViews = new ArrayList<ImageView>();

		// 图片资源
		for (int i = 0; i < 9; i++) {
			try {
				int resId = CommonUtils.getIdResId("win_light_" + i);
				ImageView view = (ImageView) container.findViewById(resId);
				lightViews.add(view);
			} catch (Exception e) {
				// On any lookup failure, the lights found so far stay in the list, and clearing
				// blinking makes BlinkRunnable's loop end without sending a single message.
				blinking = false;
				break;
			}
		}
	}

	/**
	 * 创建最终的转盘弹框
	 */
	public AwardDialog createDialog(LotteryDetail lottery,
			PreLoadItem preloadItem) {

		this.lottery = lottery;

		Random rand = new Random();
		// 图片选项
		DisplayImageOptions options = CommonUtils.bannerImageOptions();
		ImageLoader imageLoader = ImageLoader.getInstance();

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 构造共同对话框
		final AwardDialog dialog = new AwardDialog(activity);
		View layout = inflater.inflate(R.layout.popup_awards_dialog, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置宽度
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) (display.getWidth() * 0.9);
		// Height is fixed at 450 dp in pixels, for example 1350 px at a density of 3.
		params.height = CommonUtils.dipToPx(activity, 450.0F);
		dialog.getWindow().setAttributes(params);
		// Once the content is set, the lights are collected before the blink task is submitted, so
		// the task starts with the final blinking flag and a filled lightViews list.
		dialog.setContentView(layout);

		// 收集所有的灯
		collectLights(layout);

		// 开启线程闪灯
		CommonUtils.executor.execute(blinkTask);

		// The first item whose itemId equals the preloaded item's id wins; if none match,
		// winningItem stays null and the picture and description are hidden.
		for (LotteryItem2 item : (List<LotteryItem2>) lottery.items) {
			if (item.itemId == preloadItem.itemId) {
				winningItem = item;
				break;
			}
		}

		/**
		 * 显示通用的提示信息
		 */

		// 通用提示信息
		TextView hintMessage = (TextView) layout
				.findViewById(R.id.award_message);
		hintMessage.setText(AwardDialog.messages[rand
				.nextInt(AwardDialog.messages.length)
				% AwardDialog.messages.length]);

		ImageView thumbView = (ImageView) layout.findViewById(R.id.lucky_img);
		TextView desc = (TextView) layout.findViewById(R.id.lucky_description);

		if (winningItem != null) {
			imageLoader.displayImage(winningItem.picUrl, thumbView, options);
			desc.setText(winningItem.itemName);
		} else {
			thumbView.setVisibility(View.GONE);
			desc.setVisibility(View.GONE);
		}

		// 点击查看中奖按钮
		View check = layout.findViewById(R.id.btn_check);
		check.setOnClickListener(new WinListClickListener(this, dialog));

		return dialog;
	}

}
