package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;

/**
 * Saves the chosen @ option, applies it off the UI thread and closes the dialog.
 */
final class AtOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    
	final QuickActionMenu host;
	
	private final View view;
	
	AtOptionCheckedListener(QuickActionMenu host, View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) view.findViewById(group
                .getCheckedRadioButtonId());
        // Any button other than the two known ids keeps the default "at_followers".
        String val = "at_followers";
        if (R.id.followers == radioButton.getId()) {
            val = "at_followers";
        } else if (R.id.friends == radioButton.getId()) {
            val = "at_friends";
        }
        
        SharedPreferences sp = host.context.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("my_at_option", val);
        // commit writes synchronously, so the value is stored before the apply runnable runs.
        editor.commit();
        // Loading the friends is network work, so it runs on the executor; it sends message 18 itself.
        CommonUtils.executor.execute(new AtOptionApplyRunnable(this, val));
        host.dialog.cancel();
    }
  }
