/*
 * Composes a new winner post. onCreate reads an optional WinRecord from the my_win extra and, when
 * one is present, shows its picture, name and shortened description above a text field. Pictures
 * come back through onActivityResult: request 1 resolves imageUri and request 2 the returned data.
 * The result is shown in previewView, and the file path is kept in imagePath. submitRecord guards
 * against double submission with the submitting flag and runs WinnerSubmitTask on
 * CommonUtils.executor.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;

import widget.image.ImageLoadCallback;
import widget.image.ImageUrlUtil;
import widget.image.loader.ImageLoader;

public class WinnerShowNewActivity extends Activity {
	EditText contentEdit;
	Context context;

	WinRecord winItem = null;
	String imagePath = null;

	InputMethodManager inputManager = null;

	boolean submitting = false;

	Handler mainHandler = new Handler();
	Handler delayHandler = new Handler();

	Handler eventHandler = new WinnerShowNewHandler(this);

	Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.winner_new);
		context = this;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			winItem = (WinRecord) bundle.getSerializable("my_win");
		}

		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// picRequest must be built here, before the winItem block below stores the image view and
		// URL in it.
		picRequest = new ImageLoadCallback(mainHandler, null, null, ImageLoader.getInstance());

		findViewById(R.id.root_panel).setOnTouchListener(
				new WinnerShowNewTouchListener(this));

		((ImageView) findViewById(R.id.winner_new_back))
				.setOnClickListener(new WinnerShowNewPhotoClickListener(this));

		((TextView) findViewById(R.id.landscape_button))
				.setOnClickListener(new WinnerShowNewTextClickListener(this));

		// The goods panel is shown only when a WinRecord was passed in.
		findViewById(R.id.goods_panel).setVisibility(
				winItem != null ? View.VISIBLE : View.GONE);
		if (winItem != null) {
			ImageView picView = (ImageView) findViewById(R.id.winner_pic);
			if (CommonUtils.isValidText(winItem.picUrl)) {
				picView.setVisibility(View.VISIBLE);
				picRequest.imageView = picView;
				picRequest.url = winItem.picUrl;
				ImageLoader.getInstance().displayImage(picView, picRequest.url, picRequest);
			} else {
				picView.setVisibility(View.GONE);
			}

			((TextView) findViewById(R.id.goods_name)).setText(winItem.nameText);
			TextView descView = (TextView) findViewById(R.id.win_goods_desc);
			if (winItem.descText != null) {
				// Descriptions over 40 characters are cut to their first 40 plus "...", so 55
				// characters show 40 and the dots. Descriptions of 40 or fewer show unchanged.
				descView.setText(winItem.descText.length() > 40 ? winItem.descText
						.substring(0, 40) + "..."
						: winItem.descText);
			} else {
				descView.setText("");
			}
		}

		previewView = (ImageView) findViewById(R.id.icon_preview);
		previewView.setOnClickListener(new WinnerShowNewPickClickListener(this));

		((ImageView) findViewById(R.id.camera_zoom))
				.setOnClickListener(new WinnerShowNewCameraClickListener(this));

		((ImageView) findViewById(R.id.remove_image))
				.setOnClickListener(new WinnerShowNewRemoveClickListener(this));

		contentEdit = (EditText) findViewById(R.id.text_edit);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Only ACTION_DOWN is handled. It hides the soft keyboard when a focused view has a window
		// token, and the event then goes on to the default handling.
		if (action == MotionEvent.ACTION_DOWN) {
			System.out.println("down");
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		Bitmap bitMap = null;

		switch (reqCode) {
		// Request 1 reads the file path of imageUri from the MediaStore DATA column. If the query
		// gives no cursor, imagePath keeps its previous value before decoding.
		case 1:
			if (resultCode == RESULT_OK) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(imageUri, proj, null, null, null);

				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();

					imagePath = cursor.getString(column_index);
				}

				bitMap = ImageUrlUtil
						.decodeBitmap(imagePath, (BitmapFactory.Options) null);
			} else {
				return;
			}
			break;
		// Request 2 resolves data.getData() the same way, falling back to the URI's own path when
		// there is no cursor.
		case 2:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				if (uri != null) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = this
							.managedQuery(uri, proj, null, null, null);

					if (cursor != null) {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();

						imagePath = cursor.getString(column_index);
					} else {
						imagePath = uri.getPath();
					}

					bitMap = ImageUrlUtil.decodeBitmap(imagePath,
							(BitmapFactory.Options) null);
				}

				// When decoding produced nothing, the bitmap in the data extra is used; with no
				// extras, a toast is shown instead.
				if (bitMap == null) {
					Bundle bundlea = data.getExtras();
					if (bundlea != null) {
						Bitmap bitmap = (Bitmap) bundlea.get("data");
						bitMap = bitmap;
					} else {
						Toast toast = Toast
								.makeText(context,
										this.getString(R.string.err_unable_to_get_image),
										Toast.LENGTH_LONG);
						toast.show();
					}
				}
			} else {
				return;
			}
			break;
		// Other request codes, like any result other than RESULT_OK, return without touching the
		// preview.
		default:
			return;
		}

		// Reached from either request with RESULT_OK; the preview is made visible even when bitMap
		// is null.
		previewView.setImageBitmap(bitMap);
		previewView.setVisibility(View.VISIBLE);
	}

	/**
	 * The name is a fixed prefix followed by the current time in milliseconds, so two calls in the
	 * same millisecond give the same name.
	 */
	static String getPhotoName() {
		return "example_camera" + System.currentTimeMillis();
	}

	private ImageView previewView;

	private ImageLoadCallback picRequest;

	/**
	 * Only a call made while submitting is false starts a task, and the flag is not reset here.
	 * Any waiting dialog is hidden first, so only the 发表中... dialog shows.
	 */
	static final void submitRecord(WinnerShowNewActivity activity) {
		if (!activity.submitting) {
			activity.submitting = true;
			UIHelper.hideWaiting(activity.context);
			UIHelper.showWaiting(activity.context, "发表中...");
			CommonUtils.executor.execute(new WinnerSubmitTask(activity));
		}
	}
}
