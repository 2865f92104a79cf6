package com.jalnotor.service.notice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that passes unread counts on to the registered listeners.
 */
public final class NoticeManager {
	
	private static NoticeManager instance = null;
	private List listeners = new ArrayList();
	
	private NoticeManager(){
		
	}
	
	public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;  
    }
	
	
	/**
	 * Listeners run on the caller's thread, which is the polling thread when NoticeService calls
	 * this.
	 */
	public final void notifyListeners(int unreadCount){
		for(int i=0;i<listeners.size();i++){
			UnreadListener ul = (UnreadListener) listeners.get(i);
			ul.onUnreadChanged(unreadCount);
		}
	}
	
	/**
	 * Clears the stored count, then reports 0 to the listeners.
	 */
	public final void resetUnread(Context context){
		NoticeStore.setUnreadCount(context, "notice_unread", 0);
		notifyListeners(0);
	}
	
	public final void addListener(UnreadListener ur){
		listeners.add(ur);
	}
	
	

}
