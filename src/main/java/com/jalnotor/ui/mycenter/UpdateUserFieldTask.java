/*
 * Sends one user field change to the server and hands the result to the UI. It shows a loading
 * indicator and posts field_name and field_value. On success it puts either the returned
 * "user_profile_pic" (type 1) or the returned "username" (any other type) into a Bundle, sent as
 * message 3 to updateHandler. A server failure or an IOException shows ToastHelper message 39027.
 * The finally block hides the waiting view in every case, and other exceptions propagate only
 * after that.
 */
package com.jalnotor.ui.mycenter;

import android.os.Bundle;
import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

import java.io.IOException;

/** 更新用户信息辅助任务 */
final class UpdateUserFieldTask implements Runnable {

    UpdateUserFieldTask(MyCenterActivity activity, String fieldName, String fieldValue, int type) {
        this.activity = activity;
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
        this.updateType = type;
    }

    @Override
    public final void run() {
	    	UIHelper.showLoading(activity.context);
	        try {
	            ParamList params = ApiClient.buildCommonParams();
	            params.putString("field_name", fieldName);
	            params.putString("field_value", fieldValue);
	            HttpResult httpResult = ApiClient.requestStream("/lottory/user/update.json",params, HttpMethod.POST);
	            if(httpResult.isSuccess()){
	            JsonWrapper json = new JsonWrapper(httpResult.errorMessage);
	            String picUrl = json.getString("user_profile_pic");
	            String username = json.getString("username");
	            Message msg = activity.updateHandler.obtainMessage(3);
	            Bundle b = new Bundle();
	            // The type must agree with MyCenterHandler: 1 updates the avatar and anything else
	            // the nickname. The value shown is the one the server echoes back, not fieldValue.
	            if (updateType == 1) {
	                b.putString("pic_path", picUrl);
	                b.putInt("type", updateType);
	                msg.obj = b;
	            } else {
	                b.putString("username", username);
	                b.putInt("type", updateType);
	                msg.obj = b;
	            }
	            msg.sendToTarget();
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
    private final String fieldName;
    private final String fieldValue;
    /**
     * Callers in this package pass 1 for the avatar and 2 for the nickname.
     */
    private final int updateType;

}
