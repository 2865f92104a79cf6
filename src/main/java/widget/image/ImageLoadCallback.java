package widget.image;

import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import widget.image.loader.ImageLoader;

/**
 * One image request: which URL goes into which view, through which loader. Universal Image
 * Loader reports the load's progress to it.
 */
public class ImageLoadCallback extends SimpleImageLoadingListener {

	public ImageView imageView;
	public String url;
	final Handler handler;
	final ImageLoader loader;

	public ImageLoadCallback(Handler handler, ImageView imageView, String url, ImageLoader loader) {
		this.handler = handler;
		this.imageView = imageView;
		this.url = url;
		this.loader = loader;
	}
}
