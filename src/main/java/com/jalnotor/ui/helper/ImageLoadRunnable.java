package com.jalnotor.ui.helper;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the activity's attachPath file off the UI thread, decodes it and hands the bitmap to
 * loadHandler; a file that cannot be read hands on null.
 */
final class ImageLoadRunnable implements Runnable {
    final FullSizeImageActivity activity;

    ImageLoadRunnable(FullSizeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            File file = new File(activity.attachPath);
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int count = in.read(data, read, data.length - read);
                    if (count < 0) {
                        break;
                    }
                    read += count;
                }
            } finally {
                in.close();
            }
            bitmap = FullSizeImageActivity.decodeBitmap(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.loadHandler.obtainMessage(0, bitmap).sendToTarget();
    }
}
