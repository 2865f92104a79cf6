/*
 * Static state shared by the album screens: chosen bitmaps, chosen paths, the first page index and
 * the selection limit.
 */
package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据
 */
public final class PhotoAlbumData {

    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    // 已经选择的图片路径列表
    public static List<String> selectedPaths = new ArrayList<String>();
    /**
     * Checked against selectedPaths.size() in SelectClickListener.
     */
    public static final int MAX_SELECTS = 4;
    public static int initialIndex = 0;

}
