/*
 * Handles messages for GetWinActivity. Message 1120 opens the edit dialog. Message 1 returns the
 * claimed win to the caller and closes the screen. Any other message is ignored.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.lotteryview.dialog.Dialogs;

final class GetWinHandler extends Handler
{
    final GetWinActivity activity;
    
    GetWinHandler(GetWinActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1120:
            {
                //显示输入框
                Dialogs.showEditDialog((Activity) activity, (String) null);
                break;
            }
            case 1:
            {
                //领奖成功后返回结果
                Intent intent = new Intent();
                intent.putExtra("win_id", activity.winRecord.winId);
                // setResult has to come before finish, or the caller never receives result code 26
                // and the win_id extra.
                activity.setResult(26, intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
