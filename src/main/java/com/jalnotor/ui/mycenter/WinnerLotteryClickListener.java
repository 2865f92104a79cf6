/*
 * Opens the lottery page for the post whose row was tapped. The target activity is chosen by
 * lottery type, and the LotteryDetail is passed as a serialized extra. Posts without a lottery, or
 * with a type not listed, do nothing.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.lotteryview.OfficialLotteryEraseActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryTimerActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

final class WinnerLotteryClickListener implements View.OnClickListener
{
    final WinnerAdapter adapter;
    
    WinnerLotteryClickListener(WinnerAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public final void onClick(View v)
    {
        // Both the title area and the lottery container use this listener, and each carries the
        // row position as its tag.
        Integer position = (Integer) v.getTag();
        WinnerItem item = (WinnerItem) adapter.activity.items.get(position);
        if (item.lottery != null)
        {
            LotteryDetail lottery = item.lottery;
            Intent intent = null;
            // Example: type 32 opens the erase activity. Type 20 matches no case, so intent stays
            // null and nothing starts.
            switch (item.lottery.lotteryType)
            {
                case 16: 
                {
                    intent = new Intent(adapter.activity.context,
                        OfficialLotteryTimerActivity.class);
                    break;
                }
                case 32:
                {
                    intent = new Intent(adapter.activity.context,
                        OfficialLotteryEraseActivity.class);
                    break;
                }
                case 33:
                {
                    intent = new Intent(adapter.activity.context,
                        OfficialLotteryWheelActivity.class);
                    break;
                }
                default:
                        
            }
            
            if (intent != null)
            {
                Bundle bundle = new Bundle();
                // The target activity reads the lottery from the key lotteryData.
                bundle.putSerializable("lotteryData", lottery);
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
