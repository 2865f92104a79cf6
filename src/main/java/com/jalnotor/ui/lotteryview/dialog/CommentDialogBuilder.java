/*
 * Builds the comment popup for a lottery: it inflates the layout, sizes the window to 90% of the
 * screen width, fills the activity-state label and wires the submit and cancel buttons. The
 * builder keeps the lottery, callback view, input field and activity as shared state that
 * CommentSubmitListener and CommentSendTask read later. So buildDialog must run before either
 * listener fires, and a second build replaces that state for every listener made from this
 * builder.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.CommentView;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import widget.image.ImageUrlUtil;

public final class CommentDialogBuilder {
	EditText commentInput;
	LotteryDetail lottery;
	CommentView callback;
	Activity activity;

	public CommentDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public final CommentDialog buildDialog(LotteryDetail lottery,
			final CommentView callback) {

		this.lottery = lottery;
		this.callback = callback;

		LayoutInflater inflate = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CommentDialog dialog = new CommentDialog(activity);
		// Inflated with a null parent, so the root's own layout params give way to the
		// FILL_PARENT/WRAP_CONTENT params passed below.
		View layout = inflate.inflate(R.layout.lottery_saysth_popwin, null);
		ImageView imageView = (ImageView) layout
				.findViewById(R.id.ImageViewLotteryComment);
		imageView.setImageBitmap(ImageUrlUtil.loadBitmap(activity));
		commentInput = (EditText) layout
				.findViewById(R.id.EditTextLotteryUserComment);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
		// Width example: a 1080-pixel-wide display gives (int)(1080 * 0.9) = 972 pixels; only the
		// width is changed, and the height keeps the window default.
		attr.width = (int) (display.getWidth() * 0.9);
		dialog.getWindow().setAttributes(attr);

		dialog.setContentView(layout);

		dialog.infoView = (TextView) layout
				.findViewById(R.id.activity_info_text);
		System.currentTimeMillis();
		String btnText = CommonUtils.formatActivityState(lottery.startTime,
				lottery.endTime);
		dialog.infoView.setText(btnText);
		dialog.endTime = lottery.endTime;

		layout.findViewById(R.id.ButtonLotterySubmitComment)
				.setOnClickListener(new CommentSubmitListener(this, dialog));
		layout.findViewById(R.id.ButtonLotteryCancelComment)
				.setOnClickListener(new CommentCancelListener(this, dialog));
		return dialog;
	}

}
