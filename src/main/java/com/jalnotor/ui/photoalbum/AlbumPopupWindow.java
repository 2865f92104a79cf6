/*
 * Builds and at once shows a full-screen popup, anchored to the bottom, that offers camera, album
 * and cancel choices for an AlbumPostActivity. The constructor inflates the layout and starts a
 * fade on the whole view and a slide-in on its inner panel. It then sets up and shows the window,
 * and wires each button to a listener that calls back into the stored activity and dismisses this
 * popup.
 */
package com.jalnotor.ui.photoalbum;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnotor.R;

public final class AlbumPopupWindow extends PopupWindow {

    /**
     * The button listeners read this to reach takePhoto and finish on the hosting screen.
     */
    final AlbumPostActivity activity;

    public AlbumPopupWindow(AlbumPostActivity activity, Context context, View parentView) {
        super();
        this.activity = activity;

        View view = View.inflate(context, R.layout.album_popup_window, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);

        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        update();

        View bt1 = view.findViewById(R.id.item_popupwindows_camera);
        View bt2 = view.findViewById(R.id.item_popupwindows_Photo);
        View bt3 = view.findViewById(R.id.item_popupwindows_cancel);

        bt1.setOnClickListener(new AlbumPopupPickListener(this));
        bt2.setOnClickListener(new AlbumPopupFinishListener(this));
        bt3.setOnClickListener(new AlbumPopupDismissListener(this));
    }

}
