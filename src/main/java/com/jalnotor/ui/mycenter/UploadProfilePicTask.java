/*
 * Uploads the picked image file and then chains into a field update. On success it reads
 * "thumbnail_middle" from the response and calls MyCenterActivity.updateUserField with
 * "user_profile_pic" and type 1. The new avatar is therefore the server's thumbnail URL rather
 * than the local filePath. A failed upload or an IOException shows ToastHelper message 39027, and
 * the finally block hides the waiting view either way.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

import java.io.IOException;

/** 上传头像图片辅助任务 */
final class UploadProfilePicTask implements Runnable {

    UploadProfilePicTask(MyCenterActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        try {
            UIHelper.showLoading(activity.context);
            ParamList params = ApiClient.buildCommonParams();
            HttpResult httpResult = ApiClient.postWithContext("/file/upload.json", activity.context, params, filePath);
            if(httpResult.isSuccess()){
            JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
            String picUrl = json.getString("thumbnail_middle");
            // Type 1 selects the avatar branch, so MyCenterHandler later loads this URL into the
            // avatar view.
            MyCenterActivity.updateUserField(activity,"user_profile_pic",picUrl, 1);
            }else{
            	ToastHelper.showMessage(activity.context, 39027);
            }
        } catch (IOException e) {
		e.printStackTrace();
		ToastHelper.showMessage(activity.context, 39027);
	} finally{
		UIHelper.hideWaiting(activity.context);
	}
    }

    private final MyCenterActivity activity;
    private final String filePath;

}
