/*
 * Stand-in for pl.droidsonroids.gif.GifImageView of android-gif-drawable, whose published package
 * needs native code that does not load on the JVM: an ImageView that shows GifDrawables.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	public GifImageView(Context context) {
		super(context);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
