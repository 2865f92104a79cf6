package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.mycenter.levels.UserData;

final class GetWinConfirmClickListener implements View.OnClickListener
{
    final GetWinActivity activity;
    
    GetWinConfirmClickListener(GetWinActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        // Claiming needs a stored address. A null address shows an alert and submits nothing.
        if (UserData.getAddress(activity.appContext) != null)
        {
            activity.submitWinInfo();
        }
        else
        {
            UIHelper.showAlert(activity.appContext,
                "领奖地址为空，臣妾实在没法发奖哦！", "");
        }
    }
}
