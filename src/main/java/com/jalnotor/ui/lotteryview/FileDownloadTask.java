/*
 * Downloads the owner's source URL into its local cache path in 1 KB chunks. Each chunk's size is
 * added to owner.downloaded, and numbered messages go to the owner as the download runs. Reading
 * stops at the expected size or at the end of the stream; if owner.active turns false, it stops
 * early and deletes the partial file. On any exception, a ShowViewTask may be posted, an error
 * toast appears unless forced, the streams are closed and the partial file is deleted.
 * owner.downloading is cleared on every path.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.GifItem;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class FileDownloadTask implements Runnable {

    final GifProgressTask owner;

    FileDownloadTask(GifProgressTask owner) {
		this.owner = owner;
	}

    @Override
    public final void run() {
    	FileOutputStream writer = null;
        InputStream reader = null;
		try {
			owner.sendMessage(10);
			owner.sendMessage(1);
			// The forced flag picks this message, lets a missing size or stream through below, and
			// suppresses the error toasts.
			if (!owner.forced) { 
			    owner.sendMessage(101);
			}else{
				owner.sendMessage(102);
			}
		    URL url = new URL(owner.source.url);
		    URLConnection connection = url.openConnection();
		    connection.connect();
		    reader = connection.getInputStream();
		    // The expected length comes from the source's declared size, not from the connection.
		    owner.total = owner.source.size;
		    // A non-forced download with no positive size or no stream stops here with a toast,
		    // and nothing is written.
		    if ((owner.total <= 0 || reader == null) && !owner.forced) {
		    	ToastHelper.showText(owner.owner.activity, "下载出错");
		    	try {
		    	    if (reader != null) {
		    	        reader.close();
		    	    }
		    	} catch (Exception ex) {
		    	}
		    } else {
	    		owner.sendMessage(10);
			    if (!SdCardCache.fileExists(GifItem.CACHE_DIR)) {
					SdCardCache.makeDirs(GifItem.CACHE_DIR);
				}
			    // An existing file at the local path is overwritten.
			    writer = new FileOutputStream(owner.source.getLocalPath());
			    byte[] buffer = new byte[1024];
			    int readSize = 0;
			    while ((readSize = reader.read(buffer)) != -1) {
			        writer.write(buffer, 0, readSize);
			        owner.downloaded += readSize;
			        owner.sendMessage(1); 
			        // shrink the buffer so that reading stops at the expected size
			        if (owner.total > 0 && (owner.total - owner.downloaded) < 1024) {
			        	// Example: total 5000 and 4096 downloaded after four chunks leaves 904, so
			        	// the next read asks for at most 904 bytes.
			        	buffer = new byte[owner.total - owner.downloaded];
			        }
			        // The loop breaks once downloaded reaches total; with no positive total it
			        // runs until read returns -1.
			        if (owner.total <= 0 || owner.downloaded < owner.total) {
			            // Cancellation through owner.active is checked only between chunks, and
			            // only while short of total or while total is not positive.
			            if (!owner.active) {
			                // cancelled: close the streams and drop the partial file
			                try {
			                    reader.close();
			                    writer.close();
			                } catch (Exception ex) {
			                }
			                try {
			                    SdCardCache.getInstance().deleteFile(owner.source.getLocalPath());
			                } catch (Exception ex) {
			                }
			                return;
			            }
			            continue;
			        }
				    owner.sendMessage(1);
				    break;
			    }
			    // Reached after a full read or the size-based break, before the streams are
			    // closed.
			    owner.sendMessage(2);
			    if (!owner.forced) { 
			        owner.sendMessage(210);
			    }
			    reader.close();
			    writer.close();
	    	}
	    } catch (Exception e) { 
	    	if (owner.isAvailable()) {
	    	    owner.handler.post(new ShowViewTask(this));
		    }
			if (!owner.forced) { 
				ToastHelper.showText(owner.owner.activity, "下载出错");
			}
			e.printStackTrace();
		    try {
			    if (reader != null) {
			    	reader.close();
			    }
			    if (writer != null) {
			    	writer.close();
			    }
		    } catch (Exception ex) {
		    }
		    try {
		        // The partial file is removed so a failed download leaves no truncated cache
		        // entry.
		        SdCardCache.getInstance().deleteFile(owner.source.getLocalPath());
		    } catch (Exception ex) {		    	
		    }
		} finally {
			// Runs after the cancel return as well, so the downloading flag is reset on every
			// exit.
			owner.downloading = false;
		}
    }
    
}
