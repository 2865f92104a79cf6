/*
 * Builds and shows the bottom menu of VoteActivity, keeping the window in the popup slot of the
 * activity's voteApi holder. Each call drops any open popup, inflates a fresh menu and wires its
 * buttons to listeners that share that holder. It then labels the sound button from the stored
 * setting and shows a full-screen, focusable popup at the bottom of the anchor view.
 */
package com.jalnotor.ui.vote;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;

/**
 * Opens the bottom menu with the help, vote-background and vote-sound options, and the button label
 * shows the current sound setting.
 */
final class VoiceSettingDialogClickListener implements View.OnClickListener {
    final VoteActivity activity;

    VoiceSettingDialogClickListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VotePopupHolder holder = activity.voteApi;
        // Because the old window is closed and cleared first, the null check below always builds a
        // new PopupWindow, so a second tap never stacks two menus.
        if (holder.popupWindow != null) {
            holder.popupWindow.dismiss();
            holder.popupWindow = null;
        }
        View popupView = View.inflate(holder.context, R.layout.vote_more_menu, null);
        View tipImageView = popupView.findViewById(R.id.lottery_vote_desc_btn);
        View voiceImageView = popupView.findViewById(R.id.vote_voice);
        tipImageView.setOnClickListener(new OpenHelpClickListener(holder));
        popupView.findViewById(R.id.vote_background_btn).setOnClickListener(new OpenBackgroundClickListener(holder));
        voiceImageView.setOnClickListener(new VoiceToggleClickListener(holder));
        TextView voiceTextView = (TextView)popupView.findViewById(R.id.vote_voice_tv);

        // 调整按钮上的文字
        String value = DatabaseStore.INSTANCE.getUserConfig("usrconf_vote_voice", holder.context);
        // An unset value counts as on: null or "1" offers to turn the sound off, and any other
        // value offers to turn it on.
        if (value == null || "1".equalsIgnoreCase(value)) {
            voiceTextView.setText("关闭投票声音");
        } else {
            voiceTextView.setText("打开投票声音");
        }

        View cancelImageView = popupView.findViewById(R.id.vote_cancel_btn);
        cancelImageView.setOnClickListener(new PopupDismissClickListener(holder));
        popupView.startAnimation(AnimationUtils.loadAnimation(holder.context, R.anim.alpha));
        ((LinearLayout)popupView.findViewById(R.id.ll_popup)).startAnimation(AnimationUtils.loadAnimation(holder.context, R.anim.bottom_enter));
        if (holder.popupWindow == null) {
            holder.popupWindow = new PopupWindow(holder.context);
            holder.popupWindow.setWidth(LayoutParams.FILL_PARENT);
            holder.popupWindow.setHeight(LayoutParams.FILL_PARENT);
            // The background drawable, focus and outside touch together let a tap outside the
            // content or the back key dismiss the popup.
            holder.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            holder.popupWindow.setFocusable(true);
            holder.popupWindow.setOutsideTouchable(true);
        }
        holder.popupWindow.setContentView(popupView);
        // Gravity.BOTTOM with zero offsets pins the menu to the bottom of the anchor's window;
        // update then applies the settings to the window already shown.
        holder.popupWindow.showAtLocation(holder.anchorView, Gravity.BOTTOM, 0, 0);
        holder.popupWindow.update();
    }
}
