/*
 * Handles a tap on a win-list row, whose view tag holds the row position in the activity's
 * winList. A record with winState 1 only gets a toast. Any other state opens GetWinActivity with
 * the record as a Serializable extra under "my_win".
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.common.util.LogUtils;

final class WinItemClickListener implements View.OnClickListener {
    final WinListAdapter holder;

    WinItemClickListener(WinListAdapter adapter) {
        holder = adapter;
    }

    @Override
    public final void onClick(View view) {
       int i = ((Integer)view.getTag()).intValue();
        WinRecord record = (WinRecord)holder.activity.winList.get(i);
        if(record.winState == 1)
           LogUtils.showToast(holder.activity.context, "\u5DF2\u7ECF\u9886\u8FC7\u5956\u4E86");
        else
        {
           Intent intent = new Intent(holder.activity.context, GetWinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("my_win", record);
            intent.putExtras(bundle);
            // Request code 26 lets the list activity recognise the result from GetWinActivity in
            // onActivityResult.
            holder.activity.startActivityForResult(intent, 26);
        }
    }
}
