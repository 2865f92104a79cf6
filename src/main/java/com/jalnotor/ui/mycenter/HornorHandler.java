/*
 * Receives parsed HornorData on the handler's thread. A message with what 4660 stores msg.obj on
 * the activity before calling showHornorData with that activity; every other code is ignored.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

final class HornorHandler extends Handler{
	
	HornorHandler(MyHornorActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
			case 4660:
				activity.hornorData = (HornorData) msg.obj;
				MyHornorActivity.showHornorData(activity);
				break;
		}
	}
	
	private final MyHornorActivity activity;
}
