/*
 * Shows the buyer tools introduction screen and wires its close image and enable button to
 * listeners that are given this activity.
 */
package com.jalnotor.ui.lotterytools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnotor.R;

public class BuyerToolsIntroActivity extends Activity {
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyertools_intro_activity);
		context=this;
		((ImageView)findViewById(R.id.buyertoolsintro_close)).setOnClickListener(new BuyerToolsIntroCloseListener(this));
		((Button)findViewById(R.id.buyertoolsintro_enable)).setOnClickListener(new BuyerToolsIntroEnableListener(this));
		
	}
}
