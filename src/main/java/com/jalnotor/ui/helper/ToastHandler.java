/*
 * Handler bound to the main looper of the given context, so toast requests sent from any thread
 * are shown on the UI thread. Codes 39027 to 39029 each show a fixed message, 39321 shows the
 * String carried in msg.obj, and any other code is ignored.
 */
package com.jalnotor.ui.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler
{

    // 可Toast消息的上下文
    Context context;

    public ToastHandler(Context ctx)
    {
        super( ctx.getMainLooper() );
        context = ctx;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what)
		{
		    default:
		        break;

		    case 39029:
		        if(context != null)
		        {
		            Toast.makeText(context, "\u6CA1\u6709\u66F4\u591A\u5566", Toast.LENGTH_SHORT).show();
		        }
		        break;

		    case 39028:
		        if(context != null)
		        {
		            Toast.makeText(context, "\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT).show();
		        }
		        break;

		    case 39027:
		        if(context != null)
		        {
		            Toast.makeText(context, "\u51FA\u9519\u5566...", Toast.LENGTH_SHORT).show();
		        }
		        break;

		    case 39321:
		        // The cast runs before the null check, so obj must be a String or null for code
		        // 39321.
		        String s = (String)msg.obj;
		        if(context != null)
		        {
		            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
		        }
		        break;
		}
    }
}
