/*
 * Turns download progress from an HTTP stream into whole percentages for an ImageLoadTask, which
 * publishes them to its progress bar.
 */
package com.jalnotor.ui.helper.showimage;

final class UrlProgressListener
    implements ProgressListener
{
    
    final ImageLoadTask task;
    
    UrlProgressListener(ImageLoadTask imageloadtask)
    {
        super();
        task = imageloadtask;
    }
    
    @Override
    public final void onProgress(float f)
    {
        ImageLoadTask imageloadtask = task;
        Integer progress[] = new Integer[1];
        // Truncates, e.g. 0.999 gives 99 and 1.0 gives 100.
        progress[0] = Integer.valueOf((int)(100F * f));
        imageloadtask.reportProgress(progress);
    }
}
