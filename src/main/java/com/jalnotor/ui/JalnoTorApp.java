/*
 * Sets up the shared image loader once at process start and creates the Tencent SDK instance
 * lazily. onCreate configures Universal Image Loader with an unlimited disk cache and then records
 * the application as a static context.
 */
package com.jalnotor.ui;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalnotor.common.util.LogUtils;

import java.io.File;

public class JalnoTorApp extends Application {

    private com.tencent.tauth.Tencent tencent;

    /**
     * Created on the first call and reused afterwards.
     */
    public final com.tencent.tauth.Tencent getTencent(){
    if (tencent == null) {
        tencent = com.tencent.tauth.Tencent.createInstance("YOUR_TENCENT_APP_ID", this);
    }

	return tencent;
	}

    /**
     * Null until onCreate has finished.
     */
    public static Context appContext;

  	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();

        // Image files are cached under "jalnotor/Cache" in the directory StorageUtils returns.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "jalnotor/Cache");

		LogUtils.logDebug("cacheDir", cacheDir.getPath());

        // Keeps one cached size per image in memory and uses MD5-hashed file names on disk; LIFO
        // makes the most recently requested images load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir)).build();

        // Must run before any ImageLoader display call, such as those in DrawerView.
        ImageLoader.getInstance().init(config);
		LogUtils.logDebugDefaultTag("onCreate APP");
		appContext = this;
	} 
}
