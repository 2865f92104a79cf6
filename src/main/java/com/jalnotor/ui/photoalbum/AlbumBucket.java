package com.jalnotor.ui.photoalbum;

import java.util.List;

/**
 * @brief 相册等数据Model
 */
public final class AlbumBucket {
    
    /**
     * 相册名称
     */
    public String name;
    
    /**
     * 相册内照片数量
     */
    public int count = 0;
    
    /**
     * 相册内照片列表
     */
    public List photos;
}
