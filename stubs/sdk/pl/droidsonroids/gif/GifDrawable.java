/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable of android-gif-drawable, whose published package
 * needs native code that does not load on the JVM: a drawable showing the first frame of a GIF
 * file.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

	/** Throws IOException when the file is missing or not an image. */
	public GifDrawable(String filePath) throws IOException {
		super(firstFrame(filePath));
	}

	private static Bitmap firstFrame(String filePath) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		if (bitmap == null) {
			throw new IOException("not a readable image: " + filePath);
		}
		return bitmap;
	}
}
