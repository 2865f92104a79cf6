/*
 * Binds MyTaskActivity's taskList of DrawResult items to task rows, reading the list live on each
 * call. Each row is inflated once with a TaskViewHolder and reused, so every bind resets
 * visibility and colors before filling them in. A row shows the label, a progress pair of total
 * over maxValue, a reward of minValue coins and a hint derived from maxValue. The count view's
 * original text colors are kept in its tag from inflation, so a reused row can restore them after
 * being tinted as completed.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.model.DrawResult;

/**
 * Adapter for task list
 */
final class TaskAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    final MyTaskActivity activity;

    public TaskAdapter(MyTaskActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return activity.taskList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.taskList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        TaskViewHolder viewHolder;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_my_task, null);
            viewHolder = new TaskViewHolder(this, (byte) 0);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.task_title);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.progress_done);
            // Storing the inflated ColorStateList lets later binds undo the completed color on a
            // recycled row.
            viewHolder.countView.setTag(viewHolder.countView.getTextColors());
            viewHolder.totalView = (TextView) convertView.findViewById(R.id.progress_total);
            viewHolder.rewardView = (TextView) convertView.findViewById(R.id.task_reward);
            viewHolder.hintView = (TextView) convertView.findViewById(R.id.task_max_times);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TaskViewHolder) convertView.getTag();
        }

        DrawResult taskItem = (DrawResult) activity.taskList.get(position);
        viewHolder.titleView.setText(taskItem.label);
        // Both views are made visible again because an earlier bind of this recycled row may have
        // hidden them.
        viewHolder.countView.setVisibility(View.VISIBLE);
        viewHolder.totalView.setVisibility(View.VISIBLE);
        viewHolder.totalView.setTextColor(this.context.getResources().getColor(R.color.bet_his_gray));

        int maxValue = taskItem.maxValue;

        if (taskItem.maxValue > 0) {
            // For example, total 3 with maxValue 3 shows "已完成" in font_color_1 and hides the
            // total. Total 1 with maxValue 3 shows "1" and "/3" in the original colors.
            if (taskItem.total >= taskItem.maxValue) {
                viewHolder.countView.setText("已完成");
                viewHolder.countView.setTextColor(this.context.getResources().getColor(R.color.font_color_1));
                viewHolder.totalView.setVisibility(View.GONE);
            } else if (maxValue > 0) {
                viewHolder.countView.setText(new StringBuilder(String.valueOf(taskItem.total)).toString());
                viewHolder.countView.setTextColor((ColorStateList) viewHolder.countView.getTag());
                viewHolder.totalView.setText("/" + maxValue);
            } else {
                viewHolder.countView.setVisibility(View.GONE);
                viewHolder.totalView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.totalView.setVisibility(View.GONE);
        }

        // For example, minValue 50 shows "50金币".
        viewHolder.rewardView.setText(new StringBuilder(String.valueOf(taskItem.minValue)).append("金币").toString());
        viewHolder.hintView.setVisibility(View.VISIBLE);

        // maxValue 1 gives "/首次" and maxValue 5 gives "/前5次". Zero or a negative value leaves the
        // hint empty but visible.
        if (maxValue <= 0) {
            viewHolder.hintView.setText("");
        } else if (maxValue == 1) {
            viewHolder.hintView.setText("/首次");
        } else {
            viewHolder.hintView.setText("/前" + maxValue + "次");
        }

        return convertView;
    }
}
