package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;

import com.jalnotor.common.util.SdCardCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The JPEG copies of the photos picked for a show, kept in saveDir until they are uploaded.
 */
public final class PhotoFileUtils {

    public static String saveDir = SdCardCache.cacheDir + File.separator + "photo" + File.separator;

    /**
     * Writes saveDir + baseName + ".JPEG".
     */
    public static void saveBitmap(Bitmap bitmap, String baseName) throws IOException {
        new File(saveDir).mkdirs();
        FileOutputStream out = new FileOutputStream(saveDir + baseName + ".JPEG");
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public static void deleteFile(String fileName) {
        new File(saveDir + fileName).delete();
    }

    /**
     * Removes every saved copy and the folder.
     */
    public static void deleteDir() {
        File dir = new File(saveDir);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
