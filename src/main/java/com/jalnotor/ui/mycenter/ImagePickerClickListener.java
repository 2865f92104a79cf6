/*
 * Handles the avatar picker's two buttons. The camera option inserts an empty MediaStore image
 * entry and asks the camera app to write into it (request code 1). The gallery option asks for any
 * image through ACTION_GET_CONTENT (request code 2). Either option then dismisses the shared
 * popup, and results return to the activity under those request codes.
 */
package com.jalnotor.ui.mycenter;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotor.R;

/** 图片选取点击处理器 */
final class ImagePickerClickListener implements View.OnClickListener {

    ImagePickerClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCamera: // 拍照获取头像
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, MyCenterActivity.createPhotoName());
                // The new entry's URI is kept on the activity because, with EXTRA_OUTPUT, the
                // camera writes the image to this URI rather than returning it in the result
                // intent.
                activity.photoUri = activity.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                activity.startActivityForResult(intent, 1);
                activity.dataHelper.popupWindow.dismiss();
                break;
            case R.id.mPhone: // 手机相册选择头像
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(intent1, 2);
                activity.dataHelper.popupWindow.dismiss();
                break;
            // Any other view id does nothing and leaves the popup open.
            default:
                break;
        }

    }

    private final MyCenterActivity activity;
    
}
