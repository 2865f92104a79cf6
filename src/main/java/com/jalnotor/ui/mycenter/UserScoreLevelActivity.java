package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.jalnotor.R;

/**
 * The fixed score levels: title, level and the score each one starts at.
 */
public class UserScoreLevelActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_scorelevel_activity);
		findViewById(R.id.user_scorelevel_back_btn).setOnClickListener(new ScoreLevelBackClickListener(this));
		((ListView) findViewById(R.id.user_scorelevel_list)).setAdapter(new ScoreLevelAdapter(this, this));
	}
}
