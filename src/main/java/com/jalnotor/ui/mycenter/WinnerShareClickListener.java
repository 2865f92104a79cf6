/*
 * Shares a screenshot of the whole host window, not only the tapped row. The decor view is
 * captured to a file, and that file path is handed to ShareHelper.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.ShareHelper;

final class WinnerShareClickListener implements View.OnClickListener
{
    final WinnerAdapter adapter;
    
    /**
     * 分享事件监听器
     */
    WinnerShareClickListener(WinnerAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    /**
     * 点击捕获
     */
    public final void onClick(View v)
    {
        Integer position = (Integer) v.getTag();
        WinnerItem item = (WinnerItem) adapter.activity.items.get(position);
        
        //分享
        String pic = CommonUtils
                .captureViewToFile(adapter.hostActivity.getWindow()
                    .getDecorView());
        // The path returned by captureViewToFile is passed as it is to shareImage.
        ShareHelper.getInstance().shareImage(adapter.activity.context, pic);
    }
}
