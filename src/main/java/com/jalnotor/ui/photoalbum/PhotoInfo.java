package com.jalnotor.ui.photoalbum;

import java.io.Serializable;

/**
 * @brief 图片信息model
 */
public final class PhotoInfo implements Serializable {
    
    /**
     * 图片ID
     */
    public String photoId;
    
    /**
     * 缩略图路径
     */
    public String thumbPath;
    
    /**
     * 图片保存路径
     */
    public String filePath;
    
    /**
     * 图片被选中状态
     */
    public boolean selected = false;
}
