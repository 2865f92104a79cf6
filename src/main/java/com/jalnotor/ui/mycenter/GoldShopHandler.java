/*
 * Applies results to GoldShopActivity on this handler's looper, choosing by message.what. Code 0
 * fills the shop item list. Code 1 reports a successful exchange and opens the win screen. Code
 * 1120 opens an edit dialog. Code 1806 shows a toast saying the item can no longer be exchanged.
 * Any other code is ignored.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.util.Iterator;
import java.util.List;

final class GoldShopHandler extends Handler
{

    final GoldShopActivity activity;

    @Override
    public final void handleMessage(Message message) {
        switch (message.what)
        {
        default:
            return;

        case 0:
            // An arg1 of 0 replaces the current items, and any other value appends to them. For
            // example, arg1 0 with 3 items leaves exactly 3, while arg1 1 adds those 3 after the
            // items already held.
            if (message.arg1 == 0)
            {
                activity.items.clear();
            }
            for (Iterator iterator = ((List)message.obj).iterator(); iterator.hasNext(); activity.items.add((GoldShopItem)iterator.next()));
            // The prize list is hidden when no items remain after the merge and shown otherwise.
            if (activity.items == null || activity.items.isEmpty())
            {
                activity.prizeList.setVisibility(View.GONE);
            } else
            {
                activity.prizeList.setVisibility(View.VISIBLE);
            }
            activity.listAdapter.notifyDataSetChanged();
            return;

        case 1:
            LogUtils.showToast(activity.context, "兑换成功");
            TextView textview = activity.coinsText;
            GoldTaskManager.getInstance();
            // The coin count shown is read again from GoldTaskManager's stored value rather than
            // taken from the message.
            String s1 = String.valueOf(GoldTaskManager.getGoldValue(activity.context));
            textview.setText(s1);
            WinRecord winrecord = (WinRecord)message.obj;
            Context context = activity.context;
            Intent intent = new Intent(context, GetWinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("my_win", winrecord);
            intent.putExtras(bundle);
            // The WinRecord from the message is passed under the key my_win to GetWinActivity,
            // which is started under request code 26.
            activity.startActivityForResult(intent, 26);
            return;

        case 1120: 
            String s = null;
            if (message.obj != null && (message.obj instanceof String))
            {
                s = (String)message.obj;
            }
            Dialogs.showEditDialog(activity, s);
            return;

        case 1806: 
            LogUtils.showToast(activity.context, "您已经不能再兑换这个商品鸟 ~o~");
            break;
        }
    }

    GoldShopHandler(GoldShopActivity goldshopactivity) {
        activity = goldshopactivity;
    }
}
