/*
 * Lists the stored notices and wires the back and more buttons; onCreate queries NoticeStore once,
 * hands that list to NoticeAdapter and then resets the unread count.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.jalnotor.R;
import com.jalnotor.service.notice.NoticeManager;
import com.jalnotor.service.notice.NoticeStore;

import java.util.List;

/**
 * The stored notices, newest first. "More" offers to clear them all.
 */
public class NoticeActivity extends Activity {
	Context context;
	List notices;
	NoticeAdapter adapter;
	NoticePopup popup = new NoticePopup(this);
	Handler handler = new NoticeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_activity);
		context = this;

		findViewById(R.id.notice_back_btn).setOnClickListener(new NoticeBackClickListener(this));
		findViewById(R.id.notice_activity_more_btn).setOnClickListener(new NoticeMoreClickListener(this));

		ListView list = (ListView) findViewById(R.id.notice_listview);
		// The popup is built as a field before onCreate runs, when there is no context or list
		// yet, so both are set on it here.
		popup.context = context;
		popup.anchorView = list;
		// The same List object is kept in notices and given to the adapter.
		notices = NoticeStore.queryNotices(context, 0, false);
		adapter = new NoticeAdapter(this, notices);
		list.setAdapter(adapter);
		// The notices are read once shown, so the unread badges go back to 0.
		NoticeManager.getInstance().resetUnread(context);
	}
}
