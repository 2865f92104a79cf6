/*
 * Shows the score-explanation page, and its back button closes the activity through a click
 * listener.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalnotor.R;

public class MyCenterScoreExplainActivity extends Activity {
	Context context;

	@Override // android.app.Activity
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.mycenter_score_explain_activity);
		this.context = this;
		((ImageView) findViewById(R.id.mycenter_explain_back_btn))
				.setOnClickListener(new ScoreExplainFinishClickListener(this));
	}
}
