/*
 * Adapts the Tencent SDK's login listener to LoginCallback. Cancel and error are reported through
 * onFailure on the calling thread. A completed login shows a short toast and then reports success
 * from a new thread via QqLoginRunnable.
 */
package com.jalnotor.auth.platform;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QqLoginListener implements IUiListener {

    private Context context;
    LoginCallback callback;

    public QqLoginListener(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        callback.onFailure("QQ登录取消");
    }

    @Override
    public final void onComplete(JSONObject values) {
        System.out.println("QQ登录返回：" + values);
        Toast.makeText(context, "QQ登录成功", Toast.LENGTH_SHORT).show();
        // The runnable reads the package-private callback field of this listener, so onSuccess
        // runs on the new thread and not on the SDK's callback thread.
        new Thread(new QqLoginRunnable(this)).start();
    }

    @Override
    public final void onError(UiError error) {
        callback.onFailure("QQ登录失败" + "detail:" + error.errorDetail);
    }


}
