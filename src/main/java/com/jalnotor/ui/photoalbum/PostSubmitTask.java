/*
 * Submits the post to "/lottory/winner_show/send.json" as a POST with the description, win id and
 * lottery id, then reports through the activity's PostResultHandler. A true result with a positive
 * show_id sends message 1 and hands the saved ".JPEG" file of every selected path to
 * ShowWinTaskManager under that id. A false result sends message 2 with the server's error_code. A
 * failed request or any exception shows a toast instead.
 */
package com.jalnotor.ui.photoalbum;

import android.os.Message;

import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.ShowWinTaskManager;

import java.util.ArrayList;
import java.util.List;

final class PostSubmitTask implements Runnable {
    
    final AlbumPostActivity activity;
    
    PostSubmitTask(AlbumPostActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        // The finally block hides this loading indicator and calls finishUpload on every path,
        // including the early return and exceptions.
        UIHelper.showLoading(activity.context);
        try {
            ParamList params = ApiClient.buildCommonParams();
            String winnerTxt = activity.descriptionEdit.getText().toString();
            // Text that fails isValidText is replaced with a default sentence built from the
            // post's name.
            if (!CommonUtils.isValidText(winnerTxt)) {
                winnerTxt = "我抽中了" + activity.post.nameText + "！";
            }
            params.putString("winner_show_text", winnerTxt);
            params.putLong("win_id", activity.post.winId);
            params.putLong("lottory_id", activity.post.lotteryId);
            HttpResult ret = ApiClient.requestStream(
                    "/lottory/winner_show/send.json", params, HttpMethod.POST);
            if (ret == null || !ret.isSuccess()) {
                ToastHelper.showMessage(activity.context, 39027);
            } else {
                // The response body is read from errorMessage and parsed as JSON with the fields
                // result, show_id and error_code.
                JsonWrapper json = new JsonWrapper(ret.errorMessage);
                // If "result" were null, unboxing it in the if would throw, and the catch would
                // show the 39028 toast.
                Boolean success = json.getBoolean("result"); 
                if (success) {
                    long showId = json.getLong("show_id");
                    // When show_id is zero or negative, no message is sent and the method still
                    // returns silently.
                    if (showId > 0) {
                    	// PostResultHandler clears bitmaps but not selectedPaths, so the loop
                    	// below can still read the paths.
                    	activity.handler.obtainMessage(1).sendToTarget();
                    	List<String> tasks = new ArrayList<String>();
                        for (int i = 0; i < PhotoAlbumData.selectedPaths.size(); i++) {
                            String path = PhotoAlbumData.selectedPaths.get(i);
                            // For example "/x/y/a.jpg" becomes saveDir + "a.JPEG", the base name
                            // PhotoLoadTask saved under.
                            String headerName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            tasks.add(PhotoFileUtils.saveDir + headerName + ".JPEG");
                        }
                        
                        ShowWinTaskManager.getInstance().addTask(activity.context, showId, tasks);
                    }
                    
                    // Returning skips the failure branch, but the finally block still runs.
                    return;
                    
                } else {
                    Message msg = activity.handler.obtainMessage(2);
                    // PostResultHandler compares this arg1 with 1706 to choose its message.
                    msg.arg1 = json.getInt("error_code");
                    msg.sendToTarget();
                }
            }
        } catch (Exception e) {
        	// Catches any exception, including JSON parsing errors, so the thread never dies
        	// without the finally step.
        	ToastHelper.showMessage(activity.context, 39028);
        } finally {
        	AlbumPostActivity.finishUpload(activity);
        	UIHelper.hideWaiting(activity.context);
        }
    }
}
