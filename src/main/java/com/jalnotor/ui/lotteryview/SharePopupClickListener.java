/*
 * Builds and shows the share menu for LotteryShowActivity, or shows the login prompt when no user
 * is logged in. The popup's state lives in the activity's shareState holder, which needs its
 * context and anchor set before the first click. Each click inflates a new menu view, wires the
 * history, vote, cancel and background listeners to that same holder and the current lotteryData,
 * and starts the fade and slide animations. The click then shows a full-screen PopupWindow at the
 * bottom of the anchor's window.
 */
package com.jalnotor.ui.lotteryview;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class SharePopupClickListener implements View.OnClickListener {
	final LotteryShowActivity activity;
	SharePopupClickListener(LotteryShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (LoginUtils.isLoggedIn(activity.context)) {
			PopupMenuHolder menu = activity.shareState;
			LotteryPost lottery = activity.lotteryData;
			// Any popup still open is dismissed and dropped, so each click starts from a new
			// window.
			if (menu.popup != null) {
				menu.popup.dismiss();
				menu.popup = null;
			}

			View menuView = View.inflate(menu.context, R.layout.layout_popup_share_menu, null);
			View historyItem = menuView.findViewById(R.id.share_menu_item_history);
			View voteItem = menuView.findViewById(R.id.share_menu_item_vote);
			View cancelItem = menuView.findViewById(R.id.share_menu_item_cancel);
			menuView.setOnClickListener(new PopupDismissClickListener(menu));
			historyItem.setOnClickListener(new PopupHistoryClickListener(menu, lottery));
			voteItem.setOnClickListener(new PopupVoteClickListener(menu, lottery));
			cancelItem.setOnClickListener(new PopupCancelClickListener(menu));


			// The whole menu fades in while the inner share_menu_layout slides up from the bottom.
			Animation slideIn = AnimationUtils.loadAnimation(menu.context, R.anim.fade_in);
			menuView.startAnimation(slideIn);
			Animation slideMove = AnimationUtils.loadAnimation(menu.context, R.anim.push_bottom_in);
			LinearLayout linearLayout = (LinearLayout) menuView.findViewById(R.id.share_menu_layout);
			linearLayout.startAnimation(slideMove);

			// popup is always null here because of the reset above, so this block runs on every
			// click.
			if (menu.popup == null) {
				menu.popup = new PopupWindow(menu.context);
				menu.popup.setWidth(LayoutParams.FILL_PARENT);
				menu.popup.setHeight(LayoutParams.FILL_PARENT);
				// PopupWindow needs a non-null background to dismiss on outside touches and the
				// back key.
				menu.popup.setBackgroundDrawable(new BitmapDrawable());
				menu.popup.setFocusable(true);
				menu.popup.setOutsideTouchable(true);
			}
			menu.popup.setContentView(menuView);
			// Full-size and bottom-aligned, so the anchor only supplies the window to attach to.
			menu.popup.showAtLocation(menu.anchor, Gravity.BOTTOM, 0, 0);
			menu.popup.update();
		} else {
			activity.loginState.show();
		}
	}
}
