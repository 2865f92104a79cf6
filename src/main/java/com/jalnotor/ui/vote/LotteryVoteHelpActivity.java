/*
 * Shows the lottery vote help screen from its layout and wires the close image to a
 * HelpCloseClickListener built with this activity, keeping the activity as its context field.
 */
package com.jalnotor.ui.vote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalnotor.R;

/**
 * 彩票投票帮助页面
 */
public class LotteryVoteHelpActivity extends Activity {
	
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_vote_help_layout);
		context = this;
		
		ImageView helpCloseButton = (ImageView) findViewById(R.id.lotteryVoteHelpCloseButton);
		helpCloseButton.setOnClickListener(new HelpCloseClickListener(this));
	}

}
