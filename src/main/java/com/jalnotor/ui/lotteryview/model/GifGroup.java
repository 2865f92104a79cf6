/*
 * Groups animated GIF items under a tips line; LotteryDetail.parse fills it from gif_group.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class GifGroup implements Serializable {
    public String tips;
    public List gifs;
    {
        gifs = new ArrayList();
    }

    /**
     * True when the list is null or has no items.
     */
    public final boolean isEmpty() {
        if (gifs==null||gifs.isEmpty())
            return true;
        else
            return false;
    }
}
