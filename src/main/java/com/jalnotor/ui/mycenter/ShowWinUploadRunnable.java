package com.jalnotor.ui.mycenter;

import android.content.Context;

import com.jalnotor.ui.photoalbum.ShowWinUploadNotifier;

import java.util.List;

/**
 * Background loop that runs upload passes until no stored task is left.
 */
final class ShowWinUploadRunnable implements Runnable
{
    final ShowWinTaskManager manager;
    private final Context context;

    ShowWinUploadRunnable(ShowWinTaskManager showwintaskmanager, Context pcontext)
    {
        manager = showwintaskmanager;
        context = pcontext;
    }

    @Override
    public final void run()
    {
        // A failed upload pass is retried after the sleep; any other exception, including an
        // interrupt during the sleep, ends the loop, and onUploadFinished is not called.
        try
        {
            // Retry every five minutes until no task is left.
            while(true)
            {
                try
                {
                    ShowWinTaskManager.uploadPendingTasks(manager, context);
                } catch (Exception e)
                {
                }
                List list = ShowWinTaskManager.reloadTasks(manager, context);
                if(list == null || list.isEmpty())
                    break;
                Thread.sleep(300000L);
            }
            ShowWinUploadNotifier.onUploadFinished();
        } catch (Exception e)
        {
        } finally
        {
            // Always clears the uploading flag, even after a failure, so that addTask can start a
            // new runnable.
            ShowWinTaskManager.clearUploading(manager);
        }
    }
}
