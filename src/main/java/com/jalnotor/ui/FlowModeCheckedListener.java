/*
 * Handles a choice in the drawer's image-mode radio group. It stores the chosen flow_mode value,
 * posts a refresh of the drawer's mode label to the drawer's handler, and then closes the cache
 * dialog. The label refresh runs later as FlowModeTextRunnable, which reads back through this
 * listener's drawerView field.
 */
package com.jalnotor.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.jalnotor.R;

final class FlowModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DrawerView drawerView;
    private final View radioGroupView;

    FlowModeCheckedListener(DrawerView drawerView1, View view) {
        drawerView = drawerView1;
        radioGroupView = view;
    }

    /**
     * Maps the checked radio button to a stored flow_mode value: best "1", middle "2", nopic "3",
     * single "4", as showImageModeDialog checks them. An unrecognised button also stores "2".
     */
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int j = radioGroup.getCheckedRadioButtonId();
        // The checked id is resolved inside radioGroupView, the view given to the constructor, not
        // inside the RadioGroup argument.
        RadioButton radioButton = (RadioButton) radioGroupView.findViewById(j);
        String s;
        if (R.id.best == radioButton.getId()) {
            s = "1";
        } else if (R.id.middle == radioButton.getId()) {
            s = "2";
        } else if (R.id.single == radioButton.getId()) {
            s = "4";
        } else if (R.id.nopic == radioButton.getId()) {
            s = "3";
        } else {
            s = "2";
        }
        // Preferences go to the com_wejoy_sdk_android file with the mode value 32768 as given.
        // commit writes synchronously, so the value is stored before the label refresh is posted
        // and before the dialog closes.
        SharedPreferences.Editor editor =
                drawerView.activity.getSharedPreferences("com_wejoy_sdk_android",
                        32768).edit();
        editor.putString("flow_mode", s);
        editor.commit();
        drawerView.handler.post(new FlowModeTextRunnable(this));
        drawerView.cacheDialog.cancel();
    }
}
