/*
 * Loads a bitmap off the UI thread for a UrlTouchImageView and reports percentage progress into
 * its progress bar. doInBackground hands the path to loadBitmap, which wraps the source stream in
 * a ProgressInputStream whose listener calls back into reportProgress; AsyncTask then runs
 * onProgressUpdate and onPostExecute on the UI thread. A null bitmap from any failure ends in a
 * centred placeholder, while a real bitmap is shown with matrix scaling so the touch view can zoom
 * and pan it.
 */
package com.jalnotor.ui.helper.showimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.jalnotor.R;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoadTask extends AsyncTask
{
    
    final UrlTouchImageView imageView;
    
    public ImageLoadTask(UrlTouchImageView urltouchimageview)
    {
        super();
        imageView = urltouchimageview;
    }
    
    /**
     * Only the first path is used. Strings that URLUtil.isHttpUrl accepts are downloaded; any
     * other string is opened as a local file path. Every exception is printed and leaves the
     * result null.
     */
    protected Bitmap loadBitmap(String... paths)
    {
        String s = paths[0];
        Bitmap bitmap;
        if(URLUtil.isHttpUrl(s))
        {
            bitmap = null;
            InputStream inputstream = null;
            try
            {
                URLConnection urlconnection = (new URL(s)).openConnection();
                urlconnection.connect();
                inputstream = urlconnection.getInputStream();
                // The server-declared length is the total that progress is measured against;
                // getContentLength returns -1 when the length header is missing.
                int contentLength = urlconnection.getContentLength();
                ProgressInputStream progressStream = new ProgressInputStream(inputstream, contentLength);
                progressStream.setProgressListener(new UrlProgressListener(this));
                bitmap = BitmapFactory.decodeStream(progressStream);
                progressStream.close();
                inputstream.close();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                // Runs on both the success and failure paths, so the stream is released even when
                // connecting or decoding throws.
                IoUtils.closeSilently(inputstream);
            }
        } else
        {
            bitmap = null;
            FileInputStream fileinputstream = null;
            try
            {
                File file = new File(s);
                fileinputstream = new FileInputStream(file);
                // The file's size on disk is the progress total here.
                ProgressInputStream progressStream = new ProgressInputStream(fileinputstream, file.length());
                progressStream.setProgressListener(new FileProgressListener(this));
                bitmap = BitmapFactory.decodeStream(progressStream);
                progressStream.close();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                IoUtils.closeSilently(fileinputstream);
            }
        }
        return bitmap;
    }
    
    // Lets the progress listeners of this package publish progress
    final void reportProgress(Integer... values)
    {
        publishProgress(values);
    }
    
    @Override
    protected Object doInBackground(Object params[])
    {
        return loadBitmap((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        if(bitmap == null)
        {
            // CENTER draws the placeholder unscaled in the middle, so the touch matrix is not
            // applied to it; a real image switches to MATRIX below.
            imageView.touchView.setScaleType(ImageView.ScaleType.CENTER);
            Bitmap bitmap1 = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.detail_loading);
            imageView.touchView.setImageBitmap(bitmap1);
        } else
        {
            imageView.touchView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.touchView.setImageBitmap(bitmap);
        }
        imageView.touchView.setVisibility(View.VISIBLE);
        imageView.progressBar.setVisibility(View.GONE);
    }
    
    @Override
    protected void onProgressUpdate(Object values[])
    {
        Integer progress[] = (Integer[])values;
        // Only the first value is read; it is a percentage from one of the progress listeners.
        imageView.progressBar.setProgress(progress[0].intValue());
    }
}
