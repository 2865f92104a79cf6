/*
 * Finishes MyCenterScoreExplainActivity on click, returning to the screen below it in the back
 * stack.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class ScoreExplainFinishClickListener implements View.OnClickListener{
	
	ScoreExplainFinishClickListener(MyCenterScoreExplainActivity activity){
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
	private final MyCenterScoreExplainActivity activity;
}
