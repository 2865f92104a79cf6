/*
 * Shows the gold tasks, with today's earned gold count above them. The task list comes sorted from
 * GoldTaskManager and is reloaded in onResume. refresh writes the count into the num view and
 * notifies TaskAdapter. refresh runs after creation, on every resume and after any returned
 * activity result, so on first start the tasks are fetched and refreshed twice.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.mycenter.levels.GoldGotTodayManager;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.util.List;

public class MyTaskActivity extends Activity {
	private TaskAdapter adapter;
	/** 任务条目列表 */
	List taskList = null;
	Context context;

	private void refresh() {
		TextView num = (TextView) findViewById(R.id.num);
		int x = GoldGotTodayManager.getGoldGotToday(this.context);
		// The count is turned into text explicitly; setText with a bare int would be taken as a
		// string resource id.
		num.setText(new StringBuilder().append(x).toString());

		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes whatever the request or result code.
		refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_task);
		
		this.context = this;
		this.taskList = GoldTaskManager.getInstance().getSortedTasks(this.context);

		View close = findViewById(R.id.task_close);
		close.setOnClickListener(new TaskCloseClickListener(this));
		ListView list = (ListView) findViewById(R.id.task_list);
		this.adapter = new TaskAdapter(this, this.context);
		list.setAdapter(this.adapter);

		list.setOnItemClickListener(new TaskItemClickListener(this));
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.taskList = GoldTaskManager.getInstance().getSortedTasks(this.context);
		refresh();
	}
	
}
