/*
 * Throttles toasts per message code. Each call looks up when that code was last shown in a shared
 * static map. It sends the code to a new ToastHandler only if the code was never shown or more
 * than 5000 ms have passed, and it records the new time. showText applies the same rule under the
 * single code 39321 and sends its text as the message object.
 */
package com.jalnotor.ui.helper;

import android.content.Context;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

public final class ToastHelper
{
    private static ConcurrentHashMap lastShownTimes;

    public static void showMessage( Context context, int messageID )
    {
        Long lastTime = ( Long )lastShownTimes.get( Integer.valueOf( messageID ) );
        if( lastTime == null )
        {
            lastShownTimes.put( Integer.valueOf( messageID ), Long.valueOf( System.currentTimeMillis() ) );
            ToastHandler toastHandler = new ToastHandler( context );
            Message message = toastHandler.obtainMessage( messageID );
            message.obj = context;
            message.sendToTarget();
        } else if( System.currentTimeMillis() - lastTime.longValue() > 5000L )
        {
            lastShownTimes.put( Integer.valueOf( messageID ), Long.valueOf( System.currentTimeMillis() ) );
            ToastHandler toastHandler = new ToastHandler( context );
            Message message = toastHandler.obtainMessage( messageID );
            message.obj = context;
            message.sendToTarget();
        }
    }

    public static void showText( Context context, String text )
    {
        // The text itself is not part of the key, so a different text sent within the 5000 ms
        // window is dropped as well.
        Long lastTime = ( Long )lastShownTimes.get( 39321 );
        if( lastTime == null )
        {
            lastShownTimes.put( Integer.valueOf( 39321 ), Long.valueOf( System.currentTimeMillis() ) );
            ToastHandler toastHandler = new ToastHandler( context );
            Message message = toastHandler.obtainMessage( 39321 );
            message.obj = text;
            message.sendToTarget();
        } else if( System.currentTimeMillis() - lastTime.longValue() > 5000L )
        {
            lastShownTimes.put( Integer.valueOf( 39321 ), Long.valueOf( System.currentTimeMillis() ) );
            ToastHandler toastHandler = new ToastHandler( context );
            Message message = toastHandler.obtainMessage( 39321 );
            message.obj = text;
            message.sendToTarget();
        }
    }

    static
    {
        lastShownTimes = new ConcurrentHashMap();
    }
}
