package com.jalnotor.ui.helper.showimage;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read through it and reports the fraction of total read so far. With a total
 * of 0 or less (unknown length) nothing is reported.
 */
public class ProgressInputStream extends FilterInputStream
{
    private final long total;
    private long readCount;
    private ProgressListener listener;

    public ProgressInputStream(InputStream in, long total)
    {
        super(in);
        this.total = total;
    }

    public final void setProgressListener(ProgressListener progressListener)
    {
        listener = progressListener;
    }

    private void advance(long count)
    {
        if(count <= 0)
            return;
        readCount += count;
        if(listener != null && total > 0)
            listener.onProgress((float)readCount / (float)total);
    }

    @Override
    public int read() throws IOException
    {
        int b = super.read();
        advance(b < 0 ? 0 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        int count = super.read(buffer, offset, length);
        advance(count);
        return count;
    }

    @Override
    public long skip(long n) throws IOException
    {
        long count = super.skip(n);
        advance(count);
        return count;
    }
}
