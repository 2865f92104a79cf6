/*
 * Turns read progress from a local file stream into whole percentages for an ImageLoadTask, which
 * publishes them to its progress bar.
 */
package com.jalnotor.ui.helper.showimage;

final class FileProgressListener
    implements ProgressListener
{
    
    final ImageLoadTask task;
    
    FileProgressListener(ImageLoadTask imageloadtask)
    {
        super();
        task = imageloadtask;
    }
    
    @Override
    public final void onProgress(float f)
    {
        ImageLoadTask imageloadtask = task;
        Integer progress[] = new Integer[1];
        // Truncates the fraction to a percent, e.g. 0.427 becomes 42.
        progress[0] = Integer.valueOf((int)(100F * f));
        imageloadtask.reportProgress(progress);
    }
}
