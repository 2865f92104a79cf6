/*
 * Wraps android.util.Log behind a public, mutable level that gates debug and info output, adds a
 * fixed default tag, shows toasts through ToastHandler and can reset today's gold tasks. Error
 * methods log at every level.
 */
package com.jalnotor.common.util;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

public final class LogUtils {
	
	public static LogLevel level = LogLevel.DEBUG;
	
	public static boolean verbose = false;
	
	public static boolean centerStatsEnabled = false;
	
	public static void initCenterStats(Context context){
		if(centerStatsEnabled){
			// Runs only when centerStatsEnabled has been set to true; getInstance is called before
			// clearTodayTasks.
			GoldTaskManager.getInstance();
			GoldTaskManager.clearTodayTasks(context);
		}
	}
	
	public static void showToast(Context context, String msg){
		// Each call creates a handler bound to the main looper, so a caller on any thread gets the
		// toast shown on the UI thread.
		ToastHandler handler = new ToastHandler(context);
		Message message = handler.obtainMessage();
		message.obj = msg;
		message.sendToTarget();
	}
	
	public static void logDebugDefaultTag(String msg){
		logDebug("lucky_club", msg);
	}
	
	public static void logDebug(String tag, String msg){
		if(LogLevel.DEBUG.equals(level)){
			Log.d(tag, msg);		
		}
	}
	
	public static void logException(String msg, Throwable throwable){
		// A null throwable logs nothing.
		if(throwable != null)
		Log.e("lucky_club", msg, throwable);		
	}
	
	public static void logError(String tag, String msg, Throwable throwable){
		Log.e(tag, msg, throwable);		
	}
	
	public static void logErrorDefaultTag(String msg){
		if(msg != null){
			Log.e("lucky_club", msg);		
		}
	}

	public static void logInfo(String tag, String msg){
		// Info prints at every level except ERROR.
		if(LogLevel.DEBUG.equals(level) || LogLevel.INFO.equals(level) || LogLevel.WARN.equals(level)){
			Log.i(tag, msg);		
		}
	}
	
	public static void logErrorIfNotNull(String tag, String msg){
		if(null!=msg){
			Log.e(tag, msg);		
		}
	}
	
}
