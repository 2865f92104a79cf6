/*
 * Fills the prize area of a lottery screen, using views looked up once from the activity's layout.
 * showResult finds the won item among the lottery's items by id and passes it to showPrize.
 * showPrize shows the item's picture and name, or, when nothing matched, a random animation with
 * the tip at the same index. showResult then labels the action button by whether a cached user has
 * no free draw left and too few gold coins.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ant.liao.GifView;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

import java.util.Random;

public final class LotteryPrizeView {

	/**
	 * prizeIcons and prizeTips are parallel: both hold 13 entries, and showPrize uses one random
	 * index for both, so keep their lengths and order matched.
	 */
	public static int[] prizeIcons = { R.drawable.gif1, R.drawable.gif6, R.drawable.gif7, R.drawable.gif8, R.drawable.gif9, R.drawable.gif10, R.drawable.gif11, R.drawable.gif12, R.drawable.gif13, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4, R.drawable.gif5 };
	public static String[] prizeTips = { "请仰天长啸，大喊三声“我要中奖”！", "刮刮乐玩的就是过程，结果嘛，差点刮中。", "没中奖，施主，再刮一下？", "小伙伴，只要集齐七颗龙珠，就能召唤神兽刮中大奖！", "刮累了？换个姿势继续刮奖！", "刮刮乐玩的就是过程，结果嘛，差点刮中。", "施主，刮奖最重要的是开心，奖品嘛，乃是身外之物！", "施主，刮奖最重要的是开心，奖品嘛，乃是身外之物！", "你没中奖，一定是因为你长得太帅了！", "小伙伴，药不能停，先去吃颗药，回来继续刮", "没刮中奖？先去吃个饭，回来继续刮！", "兄弟挺住，没有刮破手指难道会中大奖吗？", "刮的不是奖品，刮的是寂寞！" };
	
	protected DisplayImageOptions displayOptions = CommonUtils.bannerImageOptions();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private static Random random = new Random();
	private Activity activity;
	TextView actionButton;
    GifView gifView;
	ImageView iconView;
	TextView tipView;
	View container;

    public LotteryPrizeView(Activity activity) {
		this.activity = activity;
    	container = activity.findViewById(R.id.prize_container);
        gifView = (GifView) activity.findViewById(R.id.prize_gif);
        iconView = (ImageView) activity.findViewById(R.id.prize_icon);
        tipView = (TextView) activity.findViewById(R.id.prize_tip);
        actionButton = (TextView) activity.findViewById(R.id.action_button);
	}

	/**
	 * Switches back to the static icon and resets the animated view to its cover frame.
	 */
	public final void resetIcon() {
		iconView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        if (gifView != null) {
            gifView.showCover();
        }
	}

	protected final void showResult(LotteryDetail data, PreLoadItem item) {
        LotteryItem2 prizeItem = null;
		// An itemId of zero or less skips the search, so prizeItem stays null and the no-prize
		// branch runs. An id matching no item has the same effect.
		if (item.itemId > 0) {
		    for (int i=0; i<data.items.size(); i++) {
		    	LotteryItem2 temp = (LotteryItem2) data.items.get(i);
		        if (temp.itemId == item.itemId) {
		        	prizeItem = temp;
		        	break;
		        }
		    }
		}
		showPrize(prizeItem);
		// Example: a cached user with no free draw today and 5 gold, for a lottery needing 10,
		// gets "赚更多金币". With no cached user, a free draw left, or enough gold, the button reads
		// "再来一次".
		if (CommonUtils.hasCachedUser(activity) 
				&& !UserData.canDraw(activity, data.lotteryId, data.maxFreeTimesPerDay) 
				&& !(GoldTaskManager.getInstance().getGoldValue(activity) >= data.goldNeeded)) {
			actionButton.setText("赚更多金币");
		}else{
			actionButton.setText("再来一次");
		}
	}

	protected final void showPrize(LotteryItem2 prizeItem) {
		if (prizeItem != null) {
			iconView.setVisibility(View.VISIBLE);
	        gifView.setVisibility(View.GONE);
	        String iconUrl = prizeItem.picUrl;
	        imageLoader.displayImage(iconUrl, iconView, displayOptions);
	        tipView.setText(prizeItem.itemName);
		}else{
			int i = random.nextInt(prizeIcons.length);
	        i = i%prizeIcons.length;
	        gifView.setGifImage(prizeIcons[i]);
	        gifView.setVisibility(View.VISIBLE);
	        iconView.setVisibility(View.GONE);
	        // Sizes the animation to 60 dp square, converted to pixels for this screen.
	        gifView.setShowDimension(CommonUtils.dipToPx(activity, 60.0f), CommonUtils.dipToPx(activity, 60.0f));
	        tipView.setText(prizeTips[i]);
		}
	}
	
}
