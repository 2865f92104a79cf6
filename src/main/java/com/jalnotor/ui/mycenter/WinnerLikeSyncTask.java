/*
 * Runs on CommonUtils.executor to send a like for one post. Only when the response reports success
 * does it complete gold task 193 for the host activity.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class WinnerLikeSyncTask implements Runnable
{
    final WinnerLikeClickListener listener;
    
    /**
     当前晒奖条目
     */
    private final WinnerItem item;
    
    WinnerLikeSyncTask(WinnerLikeClickListener listener, WinnerItem item)
    {
        this.listener = listener;
        this.item = item;
    }
    
    public final void run()
    {
        try
        {
            //点赞接口
            ParamList params = ApiClient.buildCommonParams();
            // Only the show id is added on top of the common params.
            params.putLong("show_id", item.showId);
            // Sent as POST; isSuccess alone decides whether the gold task runs.
            if (ApiClient.requestStream(
                "/lottory/winner_show/like.json", params, HttpMethod.POST).isSuccess())
            {
                //完成金币任务
                GoldTaskManager.getInstance().completeTask(
                    listener.adapter.hostActivity, 193);
            }
        }
        catch (Exception e)
        {
            // Any exception is only logged, and the like already drawn in the row stays as it is.
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
    }
}
