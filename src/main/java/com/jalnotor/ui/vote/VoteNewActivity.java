/*
 * Screen for creating a vote, optionally tied to a lottery post passed as the "lottery" extra.
 * That post is shown above the form with its first picture, user name and at most 40 characters of
 * text. onActivityResult resolves a picked or captured picture to a file path, decodes it and
 * shows it in the preview image. submitVote checks the title and options on the main thread, sets
 * the submitting flag and hands the built JSON to a CreateVoteTask on a new thread.
 */
package com.jalnotor.ui.vote;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import widget.image.ImageLoadCallback;
import widget.image.ImageUrlUtil;
import widget.image.loader.ImageLoader;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

public class VoteNewActivity extends Activity {
	Context context;
	
	EditText titleEdit;
	
	EditText summaryEdit;
	
	EditText choiceEdit1;
	
	EditText choiceEdit2;
	
	EditText choiceEdit3;
	
	EditText choiceEdit4;
	
	private ImageView previewImage;
	
	private ImageLoadCallback imageTask;
	
	String imagePath = null;
	
	InputMethodManager inputMethodManager = null;
	
	/** 获取原彩票 */
	LotteryPost editingLottery;
	
	/** 正在提交投票 */
	boolean submitting = false;
	
	/**
	 * 主线程的Handler
	 */
	Handler mainHandler = new Handler();
	
	Handler delayHandler = new Handler();

	/**
	 * 生成拍照图片的文件名
	 */
	static String newCameraFileName() {
		// The name is a fixed prefix plus the current time in milliseconds, so two calls in the
		// same millisecond give the same name.
		return "app_camera" + System.currentTimeMillis();
	}

	/**
	 * 校验输入并提交投票
	 */
	static void submitVote(VoteNewActivity activity) {
		// A call made while a submission is running does nothing; the flag is set just before the
		// background thread starts.
		if (!activity.submitting) {
			if (CommonUtils.isNotBlank(activity.titleEdit.getText().toString())) {
				int optionCount = 0;
				Set optionTexts = new HashSet();
				JsonBuilder voteJson = new JsonBuilder();
				List options = new ArrayList();
				// Looks up option fields by the resource names vote_option_1 to vote_option_5; a
				// field whose lookup throws is skipped silently.
				for (int i = 1; i <= 5; i++) {
					try {
						EditText optionEdit = (EditText) activity.findViewById(CommonUtils.getIdResId("vote_option_" + i));
						if (CommonUtils.isNotBlank(optionEdit.getText().toString())) {
							optionTexts.add(optionEdit.getText().toString());
							optionCount++;
							JsonBuilder option = new JsonBuilder();
							// Options are numbered in filled order, not by field position: filling
							// fields 1 and 3 gives ops_index 1 and 2.
							option.addInt("ops_index", optionCount);
							option.addString("ops_text", optionEdit.getText().toString());
							options.add(option);
						}
					} catch (Exception e) {}
				}
				voteJson.addObjectArray("vote_ops", options);
				// Fewer than two filled options stops the submission with a toast.
				if (optionCount < 2) {
					LogUtils.showToast(activity.context, "至少要填写2个选项");
					return;
				}
				// The set drops duplicate texts. Options "a", "b", "a" give a count of 3 but a set
				// size of 2, so they are rejected.
				if (optionTexts.size() < optionCount) {
					LogUtils.showToast(activity.context, "选项不能相同哦");
					return;
				}
				activity.submitting = true;
				// Any open waiting dialog is hidden before the posting message is shown.
				UIHelper.hideWaiting(activity.context);
				UIHelper.showWaiting(activity.context, "发表中...");
				new Thread(new CreateVoteTask(activity, voteJson)).start();
				return;
			}
			// Reached only when the title is blank.
			LogUtils.showToast(activity.context, "投票题目为空~");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.vote_new_layout);
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// With no extras, or no "lottery" extra, editingLottery stays null and the old-lottery
		// block is hidden.
		this.editingLottery = (LotteryPost)(this.getIntent().getExtras() == null ? null : this.getIntent().getExtras().getSerializable("lottery"));
		
		//初始化图片加载任务
		this.imageTask = new ImageLoadCallback(mainHandler, null, null, ImageLoader.getInstance());
		findViewById(R.id.vote_new_layout).setOnTouchListener(
				new HideKeyboardTouchListener(this));
		
		ImageView closeButton = (ImageView) findViewById(R.id.lotteryNewCloseButton);
		closeButton.setOnClickListener(new NewVoteCloseClickListener(this));
		
		TextView submitButton = (TextView) findViewById(R.id.lotteryNewSubmitButton);
		submitButton.setOnClickListener(new NewVoteSubmitClickListener(this));
		
		//显示彩票信息
		((View)findViewById(R.id.vote_old_lottery)).setVisibility(this.editingLottery == null ? View.GONE : View.VISIBLE);
		if(this.editingLottery != null){
			ImageView imageView = (ImageView) findViewById(R.id.vote_old_picture);
			if(this.editingLottery.picIds != null && !this.editingLottery.picIds.isEmpty()){
				imageView.setVisibility(View.VISIBLE);
				this.imageTask.imageView = imageView;
				// The picture URL is a host from randomBmiddleHost followed by the first picture
				// id.
				this.imageTask.url = CommonUtils.randomBmiddleHost()
						+ (String) this.editingLottery.picIds.get(0);
				ImageLoader.getInstance().displayImage(
						imageView,
						this.imageTask.url, imageTask);
			}else{
				imageView.setVisibility(View.GONE);
			}
			((TextView)findViewById(R.id.vote_old_lottery_username)).setText(this.editingLottery.userName);
			
			TextView contentTextView = (TextView)findViewById(R.id.vote_old_lottery_content);
			if(this.editingLottery.content != null){
				// Content over 40 characters is cut: a 50-character text shows its first 40
				// characters plus "...".
				contentTextView.setText(this.editingLottery.content.length() > 40 ? this.editingLottery.content.substring(0, 40) + "..." : this.editingLottery.content);
			}else{
				contentTextView.setText("");
			}
			
		}
		
		this.previewImage = (ImageView) findViewById(R.id.vote_new_attach_image);
		this.previewImage.setOnClickListener(new ViewAttachImageClickListener(this));
		
		ImageView takeAPhotoButton = (ImageView) findViewById(R.id.vote_new_take_a_photo);
		takeAPhotoButton.setOnClickListener(new CameraClickListener(this));
		
		ImageView openAlbumButton = (ImageView) findViewById(R.id.vote_new_open_album);
		openAlbumButton.setOnClickListener(new AlbumClickListener(this));
		
		this.titleEdit = (EditText) findViewById(R.id.vote_new_title);
		this.summaryEdit = (EditText) findViewById(R.id.vote_new_summary);
		this.choiceEdit1 = (EditText) findViewById(R.id.vote_new_choice_1);
		this.choiceEdit2 = (EditText) findViewById(R.id.vote_new_choice_2);
		this.choiceEdit3 = (EditText) findViewById(R.id.vote_new_choice_3);
		this.choiceEdit4 = (EditText) findViewById(R.id.vote_new_choice_4);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("down");
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				// Hides the keyboard only when a view has focus and is attached to a window.
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		switch (requestCode) {
		// Reads the path of imageUri, the field kept for the photo intent. If the query gives no
		// cursor, imagePath keeps its previous value before decoding.
		case 1:
			if (resultCode == RESULT_OK) {
				String[] proj = new String[1];
				proj[0] = "_data";
				Cursor cursor = managedQuery(this.imageUri, proj, null, null,
						null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(proj[0]);
					cursor.moveToFirst();
					this.imagePath = cursor.getString(column_index);
				}
				bitmap = ImageUrlUtil.decodeBitmap(this.imagePath, (BitmapFactory.Options) null);
				break;
			}
			// A result that is not OK returns before the preview is touched.
			return;
		case 2:
			if (resultCode == RESULT_OK) {
				// Uses the returned intent's Uri, and falls back to the Uri's own path when the
				// media query gives no cursor.
				Uri uri = data.getData();

				if (uri != null) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					if (cursor != null) {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						this.imagePath = cursor.getString(column_index);
					} else {
						this.imagePath = uri.getPath();
					}
					bitmap = ImageUrlUtil
							.decodeBitmap(this.imagePath, (BitmapFactory.Options) null);
				}

				// If nothing decoded, the bitmap in the "data" extra is used; with no extras, a
				// toast says the picture cannot be found.
				if (bitmap == null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						bitmap = (Bitmap) extras.get("data");
					} else {
						Toast.makeText(this.context,
								getString(R.string.pic_cannot_find),
								Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			return;
			default:
				// Other request codes leave the preview unchanged.
				return;
		}
		// Reached from either branch; the bitmap can be null here when nothing decoded and no
		// "data" bitmap came back.
		this.previewImage.setImageBitmap(bitmap);
		this.previewImage.setVisibility(View.VISIBLE);
	}
	/**
	 * 拍照Intent所用
	 */
	Uri imageUri;
}
