/*
 * Posts the winner-show text, the win and lottery ids and the chosen image path. On success it
 * sends message 65361 to the activity's eventHandler, which WinnerShowNewHandler handles. A failed
 * response shows message 39027, and an exception shows 39028.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class WinnerSubmitTask implements Runnable
{
    final WinnerShowNewActivity activity;
    
    WinnerSubmitTask(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        try
        {
            UIHelper.showLoading(activity.context);
            //发布晒奖接口
            ParamList params = ApiClient.buildCommonParams();
            // The text is read from the edit field when the task runs, not when the task was
            // created.
            params.putString("winner_show_text", activity.contentEdit.getText()
                .toString());
            params.putLong("win_id", activity.winItem.winId);
            params.putLong("lottory_id", activity.winItem.lotteryId);
            if (!ApiClient.postWithContext("/lottory/winner_show/send.json", activity.context, params,
                        activity.imagePath).isSuccess())
            {
                ToastHelper.showMessage(activity.context, 39027);
                // Returning here skips the success message, but the finally block still runs.
                return;
            }
            // obtainMessage targets eventHandler, so the success handling runs on that handler's
            // thread.
            activity.eventHandler.obtainMessage(65361).sendToTarget();
        }
        catch (Exception e)
        {
            ToastHelper.showMessage(activity.context, 39028);
        }
        finally
        {
            // The finally block clears submitting and closes the waiting dialog on every path.
            activity.submitting = false;
            //关闭等待框
            UIHelper.hideWaiting(activity.context);
        }
    }
}
