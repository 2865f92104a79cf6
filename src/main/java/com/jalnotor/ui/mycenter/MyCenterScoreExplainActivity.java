package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Static score explanation page. The only wired control is the close button.
 */
public class MyCenterScoreExplainActivity extends Activity {
	Context context;

	@Override // android.app.Activity
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2130903128);
		this.context = this;
		((ImageView) findViewById(2131100185))
				.setOnClickListener(new ScoreExplainFinishClickListener(this));
	}
}
