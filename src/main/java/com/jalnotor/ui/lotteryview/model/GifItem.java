/*
 * Describes one animated GIF entry read from gif_datas and maps its url to a local cache file
 * path.
 */
package com.jalnotor.ui.lotteryview.model;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;

import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.HashUtils;
import com.jalnotor.common.util.SdCardCache;

import org.codehaus.jackson.map.JsonNode;

//动画片
public final class GifItem implements Serializable {
    public String text;
    public String url;
    public String coverUrl;
    public int size;
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jalnotor" + File.separator + "Cache";

    /**
     * Builds the path from SdCardCache.cacheDir, a hash of url and a ".gif" suffix, so the file
     * name depends only on url; call it after parse has set url.
     */
    public final String getLocalPath() {
        return SdCardCache.cacheDir + File.separator + HashUtils.hash(url) + ".gif";
    }

    public final void parse(JsonNode jsonNode) {
        JsonWrapper jsonWrapper = new JsonWrapper(jsonNode);
        text = jsonWrapper.getString("gif_text");
        url = jsonWrapper.getString("gif_url");
        coverUrl = jsonWrapper.getString("gif_cover_imgurl");
        size = jsonWrapper.getInt("gif_size");
    }
}
