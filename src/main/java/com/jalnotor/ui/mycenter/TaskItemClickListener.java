/*
 * Routes a tap on a task row to a screen chosen by the item's count code: the winner show, the
 * vote screen or the user's win list. Codes other than the five listed start nothing, so those
 * rows do nothing when tapped.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.ui.lotteryview.model.DrawResult;
import com.jalnotor.ui.vote.VoteActivity;

/**
 * List item click handler for navigating to task actions
 */
final class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final MyTaskActivity activity;

    TaskItemClickListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The item is found by the tapped position in taskList; the view and id arguments are not
        // used.
        DrawResult taskItem = (DrawResult) activity.taskList.get(position);
        Intent navigationIntent = null;
        // Codes 161 and 193 share the winner show screen, 170 and 17 share the vote screen, and
        // 192 alone opens the win list.
        switch (taskItem.count) {
            case 161:
            case 193:
                navigationIntent = new Intent(activity.context, WinnerShowActivity.class);
                activity.startActivity(navigationIntent);
                break;

            case 170:
            case 17:
                navigationIntent = new Intent(activity.context, VoteActivity.class);
                activity.startActivity(navigationIntent);
                break;

            case 192:
                navigationIntent = new Intent(activity.context, MyWinListActivity.class);
                activity.startActivity(navigationIntent);
                break;
        }
    }
}
