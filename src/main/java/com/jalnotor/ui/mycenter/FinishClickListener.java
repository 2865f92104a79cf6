/*
 * Finishes MyCenterActivity when the attached view is clicked, which closes the personal center
 * screen.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/** 点击关闭页面 */
final class FinishClickListener implements View.OnClickListener {

	FinishClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
	private final MyCenterActivity activity;

}
