/*
 * Loads the prentice summary in the background and hands a PrenticeInfo to a ResultCallback on the
 * main thread. loadPrenticeInfo shows a loading indicator, posts the request with skip_scheck set
 * and parses the reply. It hides the indicator on both the success and the failure path.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

public final class PrenticeInfoTask extends AsyncTask<Object, Object, Object> {
  final PrenticeAwardManager owner;
  
  private Context context;
  private ResultCallback resultCallback;
  
  public PrenticeInfoTask(PrenticeAwardManager prenticeAwardManager, Context context, ResultCallback callback) {
    owner = prenticeAwardManager;
    this.context = context;
    resultCallback = callback;
  }

  
  private PrenticeInfo loadPrenticeInfo() {
    UIHelper.showLoading(context);
    
    // Created up front and always returned, so on failure the callback gets an object with default
    // fields rather than null.
    PrenticeInfo info = new PrenticeInfo();
    ParamList paramList = ApiClient.buildCommonParams();
    paramList.putString("skip_scheck", "1");
    HttpResult result = ApiClient.requestStream(
        "/lottory/my_prentice_info.json", paramList, HttpMethod.POST);
    
    if (result.isSuccess()) {
      try {
        if (!info.parse(result.errorMessage)) {
          ToastHelper.showText(context, context.getString(R.string.parse_json_fail));
        }
      } catch (Exception e) {
        ToastHelper.showText(context, context.getString(R.string.parse_json_fail));
      } finally {
        // finally hides the indicator whether or not parsing succeeded.
        UIHelper.hideWaiting(context);
      }
    } else {
      // The failure branch hides the indicator itself, since no finally covers it.
      UIHelper.hideWaiting(context);
      ToastHelper.showText(context, context.getString(R.string.network_is_not_available));
    }
    
    return info;
  }
  
  @Override
  protected final Object doInBackground(Object... os) {
    return loadPrenticeInfo();
  }


  @Override
  protected final void onPostExecute(Object o) {
    PrenticeInfo prenticeInfo = (PrenticeInfo) o;
    super.onPostExecute(prenticeInfo);
    // A failed load still delivers a non-null PrenticeInfo, so the receiver has to judge success
    // from the fields.
    resultCallback.onResult(prenticeInfo);
  }


}
