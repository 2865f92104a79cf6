/*
 * Bottom confirmation menu for deleting a vote. The caller sets context, anchor and listener, then
 * calls show with the vote. show stores the vote in detail for DeleteVoteTask, replaces any open
 * window and wires the delete, cancel and background taps. DeleteHandler, created together with
 * the popup, receives the success message, calls listener.onVoteDeleted and closes the window.
 */
package com.jalnotor.ui.vote;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.jalnotor.R;
import com.jalnotor.ui.helper.VoteDeleteListener;

public final class VoteDeletePopup {
   public PopupWindow popupWindow;
   public Context context;
   public View anchor;
   public VoteDeleteListener listener;
   Vote detail;
   /**
    * Created when the popup is constructed, so it runs on that thread's looper.
    */
   Handler handler = new DeleteHandler(this);

   public final void show(Vote detail) {
      this.detail = detail;
      // Dropping the old window first means the menu is never shown twice, and a new PopupWindow
      // is built below.
      if (this.popupWindow != null) {
         this.popupWindow.dismiss();
         this.popupWindow = null;
      }

      View contentView = View.inflate(this.context, R.layout.vote_remove_menu, null);
      View deleteImageView = contentView.findViewById(R.id.loginmenu_login_btn);
      View cancelImageView = contentView.findViewById(R.id.loginmenu_cancel_btn);
      contentView.setOnClickListener(new PopupDismissListener(this));
      deleteImageView.setOnClickListener(new DeleteClickListener(this));
      cancelImageView.setOnClickListener(new PopupCancelListener(this));
      contentView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.alpha));
      ((LinearLayout)contentView.findViewById(R.id.ll_popup)).startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.bottom_enter));
      if (this.popupWindow == null) {
         this.popupWindow = new PopupWindow(this.context);
         this.popupWindow.setWidth(LayoutParams.FILL_PARENT);
         this.popupWindow.setHeight(LayoutParams.FILL_PARENT);
         this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
         this.popupWindow.setFocusable(true);
         this.popupWindow.setOutsideTouchable(true);
      }

      this.popupWindow.setContentView(contentView);
      // 80 is Gravity.BOTTOM, so the menu sits at the bottom of the anchor's window.
      this.popupWindow.showAtLocation(this.anchor, 80, 0, 0);
      this.popupWindow.update();
   }
}
