/*
 * Builds a text-entry dialog, with the builder also acting as the click listener. createDialog
 * inflates the layout at 90% of the screen width, sets the optional title, keeps the edit field in
 * input, and routes the submit button's clicks to onClick, which dismisses the dialog.
 * createDialog must run before any click, because onClick uses the dialog field that it assigns.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;

public final class EditDialogBuilder implements View.OnClickListener {

  private Activity activity;
  private EditDialog dialog;

  /** 输入文本 */
  private EditText input;

  /** 使用的title信息，可能为空 */
  private String title;

  public EditDialogBuilder(Activity activity, String title) {
    this.activity = activity;
    this.title = title;
  }

  /**
   * 创建最终的对话框
   */
  public EditDialog createDialog() {
    LayoutInflater inflater =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    dialog = new EditDialog(activity);
    View layout = inflater.inflate(R.layout.popup_edit_dialog, null);
    dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    // 设置宽度
    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = (int) (display.getWidth() * 0.9);
    dialog.getWindow().setAttributes(params);
    dialog.setContentView(layout);

    // 设置title的信息
    if (CommonUtils.isValidText(title)) {

      // 通用提示信息
      TextView title = (TextView) layout.findViewById(R.id.edit_title);
      // Inside this block, the name title refers to the TextView declared just above, so
      // this.title is needed to reach the string; an invalid title leaves the layout's text
      // unchanged.
      title.setText(this.title);
    }

    TextView submit = (TextView) layout.findViewById(R.id.main_ok_btn);

    // 输入框
    input = (EditText) layout.findViewById(R.id.common_text_edit);

    // 设置点击事件
    submit.setOnClickListener(this);
    return dialog;
  }

  @Override
  public void onClick(View v) {
    // Only main_ok_btn has an action; any other id falls through with no effect.
    switch (v.getId()) {

      // 点击确认提交按钮
      case R.id.main_ok_btn:
        dialog.dismiss();

        break;
      default:
        break;
    }
  }

}
