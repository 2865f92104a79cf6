/*
 * Opens the profile of the post's author. The author is found from the tapped row's position tag,
 * and its userId is passed as the uid extra.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

import com.jalnotor.ui.user.UserProfileActivity;

final class WinnerUserClickListener implements View.OnClickListener
{
    final WinnerAdapter adapter;
            /**
     * 用户区域点击
     */
    WinnerUserClickListener(WinnerAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public final void onClick(View v)
    {
        // The tag is the position that getView last wrote on the user area.
        Integer position = (Integer) v.getTag();
        WinnerItem item = (WinnerItem) adapter.activity.items.get(position);
            //显示个人页面
            Intent intent = new Intent(adapter.activity.context,
                        UserProfileActivity.class);
            intent.putExtra("uid", item.userId);
                adapter.activity.startActivity(intent);
    }
}
