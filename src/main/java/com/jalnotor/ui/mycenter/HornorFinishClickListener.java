/*
 * Finishes MyHornorActivity on click, which closes the achievement screen.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class HornorFinishClickListener implements View.OnClickListener {
	
	HornorFinishClickListener(MyHornorActivity activity){
		this.activity =activity;
	}
    
	@Override
	public void onClick(View v){
		this.activity.finish();
	}
	
	private final MyHornorActivity activity;
}
