/*
 * Reacts to message 65361, which WinnerSubmitTask sends after a successful post, by opening
 * WinnerShowActivity and showing a success toast. Other messages are ignored.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalnotor.common.util.UIHelper;

final class WinnerShowNewHandler extends Handler
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewHandler(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 65361:
            {
                Intent intent = new Intent(activity.context, WinnerShowActivity.class);
                // The list activity starts before the toast, and this activity is not finished
                // here.
                activity.startActivity(intent);
                UIHelper.showToast(activity.context, "晒奖成功");
                break;
            }
            default:
                break;
        }
    }
}
