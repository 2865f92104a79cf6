/*
 * Groups the views of one action-menu item with its owning menu; only the menu is set here, so the
 * view fields stay null until assigned.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 操作菜单的item view holder
 */
final class MenuItemHolder {
    /** item根节点 */
    View rootView;
    /** item图标 */
    ImageView iconView;

    /** 大标题 */
    TextView titleView;

    /** 副标题 */
    TextView subtitleView;

    /** 分隔线 */
    View dividerView;

    final OfficialLotteryQuickActionMenu menu;

    MenuItemHolder(OfficialLotteryQuickActionMenu menu) {
        this.menu = menu;
    }
}
