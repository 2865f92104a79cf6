/*
 * Submits the user's feedback text as a report of type "0". A successful request whose body has
 * result true posts message 1 to the activity's handler, and result false posts message 2. An
 * unsuccessful request or an exception shows a toast directly, and the loading indicator is hidden
 * afterwards.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class SuggestionSubmitRunnable implements Runnable
{
    final SuggestionFeedBackActivity activity;
    private final String text;

    SuggestionSubmitRunnable(SuggestionFeedBackActivity suggestionfeedbackactivity, String s)
    {
        activity = suggestionfeedbackactivity;
        text = s;
    }

    @Override
    public final void run()
    {
        ParamList request_cfg;
        UIHelper.showLoading(activity.context);
        request_cfg = ApiClient.buildCommonParams();
        try
        {
            request_cfg.putString("type", "0");
            request_cfg.putString("info", text);
            HttpResult httpresult = ApiClient.requestStream("/lottory/report.json", request_cfg, HttpMethod.POST);
            if(httpresult.isSuccess())
            {
                // The response body comes from the result's errorMessage field and is parsed as
                // JSON to read the boolean result.
                JsonWrapper jsonwrapper = new JsonWrapper(httpresult.errorMessage);
               if(jsonwrapper.getBoolean("result"))
                    activity.handler.obtainMessage(1).sendToTarget();
                else
                    activity.handler.obtainMessage(2).sendToTarget();
            } else
            {
                ToastHelper.showMessage(activity.context, 0x9873);
            }
        } catch (Exception e)
        {
            // Exceptions from the request and from parsing the body both land here and show the
            // same toast.
            ToastHelper.showMessage(activity.context, 0x9874);
        }finally{
           UIHelper.hideWaiting(activity.context);
        }
    }
}
