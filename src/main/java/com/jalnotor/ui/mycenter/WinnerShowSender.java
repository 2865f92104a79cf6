/*
 * Runnable that posts a winner-show text for the GetWinActivity's win record to the winner_show
 * send endpoint. It sends the text together with the record's win_id and lottory_id. A positive
 * show_id completes gold task 0xc0 and reloads the win info. Failures increase the activity's
 * shared requestCount, and from the third failure on an alert is raised. The loading indicator
 * shown at the start is hidden in the finally block on every path.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class WinnerShowSender implements Runnable {

    final GetWinActivity activity;

    WinnerShowSender(GetWinActivity getwinactivity) {
        this.activity = getwinactivity;
    }

    @Override
    public final void run() {
        UIHelper.showLoading(activity.appContext);
        String text = null;
        
        try {
            ParamList paramlist = ApiClient.buildCommonParams();
            String input = activity.inputField.getText().toString();
            // The user's input is sent only when CommonUtils accepts it. Otherwise a default text
            // is built from the fixed prefix, the status view's text and a closing ！. For example,
            // a status of 10金币 gives “耶！我刚刚赢取了”10金币！.
            if (CommonUtils.isValidText(input))
            {
                text = input;
            } else
            {
                StringBuilder stringbuilder = new StringBuilder("“耶！我刚刚赢取了”");
                text = stringbuilder.append(activity.statusView.getText().toString()).append("！").toString();
            }
            paramlist.putString("winner_show_text", text);
            paramlist.putLong("win_id", activity.winRecord.winId);
            paramlist.putLong("lottory_id", activity.winRecord.lotteryId);
            
            HttpResult httpresult = ApiClient.requestStream("/lottory/winner_show/send.json", paramlist, HttpMethod.POST);
            
            // A null or unsuccessful result counts as a failure, raises the alert from the third
            // failure on and always shows a toast.
            if (httpresult == null || !httpresult.isSuccess())
            {
            	activity.requestCount++;
                // alert only after repeated failures
                if (activity.requestCount > 2)
                {
                    UIHelper.showAlert(activity.appContext, "好像出错了，一会再试？", "您可以稍后到我的奖品列表，继续领奖");
                }
                ToastHelper.showMessage(activity.appContext, 0x9873);
            } else
            {
                // The JSON body is read from the result's errorMessage field, even on success.
                JsonWrapper jsonwrapper = new JsonWrapper(httpresult.errorMessage);
                if (jsonwrapper.getBoolean("result"))
                {
                    long l = jsonwrapper.getLong("show_id");
                    // Only a positive show_id counts as success, completing the task and then
                    // reloading the win info. A zero or negative id counts as a failure but shows
                    // no toast.
                    if (l > 0L)
                    {
                        GoldTaskManager.getInstance().completeTask(activity, 0xc0);
                        activity.loadWinInfo();
                    } else
                    {
                    	activity.requestCount++;
                        if (activity.requestCount > 2)
                        {
                            UIHelper.showAlert(activity.appContext, "好像出错了，一会再试？", "您可以稍后到我的奖品列表，继续领奖");
                        }
                    }
                } else
                if (jsonwrapper.getInt("error_code") == 0x6aa)
                {
                    ToastHelper.showText(activity.appContext, "晒奖文本重复");
                }
            }
        }
        catch (Exception exception)
        {
        	// An exception counts towards the same alert threshold and shows a toast id one above
        	// that of the failed-result path.
        	activity.requestCount++;
            if (activity.requestCount > 2)
            {
                UIHelper.showAlert(activity.appContext, "好像出错了，一会再试？", "您可以稍后到我的奖品列表，继续领奖");
            }
            ToastHelper.showMessage(activity.appContext, 0x9874);
            return;
        }
        finally
        {
            UIHelper.hideWaiting(activity.appContext);
        }
    }
}
