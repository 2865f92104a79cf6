/*
 * Shows one bitmap full screen: one finger drags it, two fingers pinch-zoom it, and a tap closes
 * the screen. onCreate reads the attachPath extra, shows a progress bar and starts an
 * ImageLoadRunnable on a new thread, with an ImageLoadHandler kept in loadHandler. On every touch
 * event onTouch rebuilds imageMatrix from savedMatrix, applies it to imageView, clamps the zoom
 * and calls centerImage. centerImage and scaleToFit need bitmap and displayMetrics to be set
 * first.
 */
package com.jalnotor.ui.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnotor.R;

import widget.image.ImageUrlUtil;

public class FullSizeImageActivity extends Activity implements View.OnTouchListener {
	ImageView imageView;
	Matrix imageMatrix = new Matrix();

	float minScale = 0.5f;

	// 不同状态的表示：
	int touchMode = 0;
	/**
	 * touchMode above is 0 when idle, 1 while dragging and 2 while pinch-zooming. The ACTION_DOWN
	 * point pairs with savedMatrix, so each drag move is measured from the start of the gesture
	 * rather than added up.
	 */
	PointF downPoint = new PointF();
	Matrix savedMatrix = new Matrix();

	/**
	 * Pinch centre, and the finger distance at the moment the second finger went down; the zoom
	 * factor is the current distance divided by oldDistance.
	 */
	PointF midPoint = new PointF();
	float oldDistance = 1f;

	DisplayMetrics displayMetrics;
	int previewSize = 200;
	Bitmap bitmap = null;
	Handler loadHandler = new ImageLoadHandler(this);

	String attachPath;
	/**
	 * Screen coordinates at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
	 */
	float downRawX;
	float downRawY;

	// 触碰两点间距离
	@SuppressLint("FloatMath")
	private static float spacing(MotionEvent event) {
		// Distance between pointers 0 and 1, so the event must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// 先读取图片尺寸，再按尺寸解码
	static Bitmap decodeBitmap(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills in outWidth and outHeight without allocating pixels.
		// ImageUrlUtil then receives those options.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return ImageUrlUtil.decodeBitmap(data, options);
	}

	/**
	 * Maps the bitmap bounds through imageMatrix and shifts each axis on its own: a side smaller
	 * than the screen is centred, otherwise an edge that has moved inside the screen is moved back
	 * to the screen edge. With screen height 800, mapped height 600 and top 50, deltaY is 100 − 50
	 * = 50.
	 */
	final void centerImage() {
		Matrix m = new Matrix();
		m.set(imageMatrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		int screenHeight = displayMetrics.heightPixels;
		if (height < screenHeight) {
			deltaY = (screenHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < screenHeight) {
			deltaY = screenHeight - rect.bottom;
		}

		int screenWidth = displayMetrics.widthPixels;
		if (width < screenWidth) {
			deltaX = (screenWidth - width) / 2 - rect.left;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
		} else if (rect.right < screenWidth) {
			deltaX = screenWidth - rect.right;
		}
		imageMatrix.postTranslate(deltaX, deltaY);
	}

	public void SureOnClick(View view) {

	}

	/**
	 * 超出屏幕时缩小至适应屏幕，否则不缩放
	 */
	protected final void scaleToFit() {
		Matrix m = new Matrix();
		m.set(imageMatrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float scale = 1.0f;
		float height = rect.height();
		float width = rect.width();
		int screenHeight = displayMetrics.heightPixels;
		if (height > screenHeight) {
			scale = screenHeight / height;
		}
		int screenWidth = displayMetrics.widthPixels;
		if (width > screenWidth) {
			float scale1 = screenWidth / width;
			// Taking the smaller ratio keeps the aspect ratio and fits both axes: 1600x900 on an
			// 800x1280 screen gives 0.5.
			scale = scale < scale1 ? scale : scale1;
		}

		if (scale < 1.0f) {
			// Scales about the matrix origin, not the image centre.
			imageMatrix.postScale(scale, scale);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature runs above, before super.onCreate and setContentView, because
		// window features must be requested before content is added.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.full_size_image);

		Bundle bundle = getIntent().getExtras();
		attachPath = bundle.getString("attachPath");

		final ProgressBar loadingLabel = (ProgressBar) this
				.findViewById(R.id.progressbar01);
		loadingLabel.setVisibility(View.VISIBLE);

		// ImageLoadRunnable runs on a separate thread and holds a reference to this activity.
		new Thread(new ImageLoadRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Recycled once and the field cleared, so the pixels are released along with the activity.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
		// for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix);
			downPoint.set(event.getX(), event.getY());
			touchMode = 1;// 移动

			downRawX = event.getRawX();
			downRawY = event.getRawY();

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Below 10 px the two fingers count as too close to zoom, and the mode stays as it
			// was.
			oldDistance = spacing(event);
			if (spacing(event) > 10f) {
				savedMatrix.set(imageMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				touchMode = 2;// 缩放
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {// 移动
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
			} else if (touchMode == 2) {// 缩放
				float newDistance = spacing(event);
				if (newDistance > 10f) {
					imageMatrix.set(savedMatrix);
					// For example, fingers that start 200 px apart and are now 300 px apart give s
					// = 1.5 around midPoint.
					float s = newDistance / oldDistance;
					imageMatrix.postScale(s, s, midPoint.x, midPoint.y);
				}
			}
			break;
		}

		imageView.setImageMatrix(imageMatrix);

		float[] values = new float[9];
		imageMatrix.getValues(values);

		// values[0] is the matrix x scale. Below minScale the matrix becomes a pure minScale scale
		// and loses its translation; above 10 it goes back to the matrix from the start of the
		// gesture.
		if (touchMode == 2) {
			if (values[0] < minScale) {
				imageMatrix.setScale(minScale, minScale);
			}
			if (values[0] > 10.0f) {
				imageMatrix.set(savedMatrix);
			}
		}
		// Runs on every event, drags included, so each new matrix is adjusted by centerImage's
		// rules.
		centerImage();

		// The raw action is compared, so only the last finger's lift counts; movement under 5 px
		// on both axes is treated as a tap and closes the activity.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (Math.abs(event.getRawX() - downRawX) < 5.0f && Math.abs(event.getRawY() - downRawY) < 5.0f) {
				this.finish();
			}
		}

		// Returning true consumes the event, so the later MOVE and UP events keep arriving.
		return true;
	}
}
