package widget.image.loader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import widget.image.ImageLoadCallback;

/**
 * The app's image loader: hands each request to Universal Image Loader, which loads the image off
 * the UI thread, keeps it in its memory and disk caches and shows it in the view.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(ImageView imageView, String url, ImageLoadCallback callback) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options, callback);
	}
}
