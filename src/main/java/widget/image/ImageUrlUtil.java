package widget.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnotor.common.net.ApiClient;

/**
 * Image helpers: server image paths to URLs, sampled decoding, and the bitmaps a few screens
 * draw themselves.
 */
public final class ImageUrlUtil {

	/** Decoded bitmaps are sampled down until their longer side is at most this. */
	private static final int MAX_SIDE = 1280;

	private ImageUrlUtil() {
	}

	/**
	 * Turns a server image path into a full URL. A full URL, or an empty value, is returned as
	 * it is, so applying this twice gives the same URL.
	 */
	public static String resolveUrl(String path) {
		if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return ApiClient.resolveImageUrl(path);
	}

	/** Drops the images of view and of every view inside it. */
	public static void releaseImages(View view) {
		if (view == null) {
			return;
		}
		view.setBackground(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				releaseImages(group.getChildAt(i));
			}
		}
	}

	private static BitmapFactory.Options sampled(BitmapFactory.Options options) {
		int sample = Math.max(1, options.inSampleSize);
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return options;
	}

	/**
	 * Decodes an image file. Options that already hold its bounds (a bounds-only decode) are used
	 * for the sampling; null options make this read the bounds first. Null if it cannot decode.
	 */
	public static Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
		}
		return BitmapFactory.decodeFile(path, sampled(options));
	}

	/** The same for image bytes. */
	public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options options) {
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, sampled(options));
	}

	/** What the activity shows now, drawn into a bitmap; null before its window is laid out. */
	public static Bitmap loadBitmap(Activity activity) {
		View root = activity.getWindow().getDecorView();
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.RGB_565);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The silver layer of a scratch card, with a hint in its middle. */
	public static Bitmap createCoverBitmap(Context context, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xFFC0C0C0);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(height / 5f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("刮开此处", width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
		return bitmap;
	}

	/** A copy of bitmap with its corners rounded by radius pixels. */
	public static Bitmap getRoundedBitmap(Bitmap bitmap, int radius) {
		Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return rounded;
	}
}
