/*
 * Keeps weak references to open activities in a static stack so finishAll can close them together,
 * and holds the post being worked on in the shared instance's currentPost. clear drops the entries
 * without finishing them and also resets currentPost.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;

import com.jalnotor.ui.mycenter.WinRecord;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public final class ActivityStack {

    /**
     * Static, so every caller shares one stack whichever instance it goes through; created on the
     * first push.
     */
    private static Stack activities = null;

    // 当前发布
    public WinRecord currentPost;

    private List pendingItems;

    private static ActivityStack instance = null;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public ActivityStack() {

        pendingItems = new LinkedList();
    }

    /**
     * Holds a weak reference to the activity until finishAll removes it.
     */
    public static void push(Activity activity) {
        if (activities == null) {
            activities = new Stack();
        }
        activities.addElement(new WeakReference<Activity>(activity));
    }

    /**
     * Empties the stack and drops the current post.
     */
    public static void clear() {
        if (activities != null) {
            activities.clear();
        }
        getInstance().currentPost = null;
    }

    public static void finishAll() {
        if (activities != null) {
            int size = activities.size();
            // Every entry passes the check and is removed. After a removal, i and size both drop
            // by one so the element that shifted into slot i is visited next; with three entries,
            // slot 0 is handled three times. Cleared references are removed without a finish call,
            // and activities already finishing are not finished again.
            for (int i = 0; i < size; i++) {
                WeakReference ref = (WeakReference) activities.get(i);
                Activity activity = (Activity) ref.get();
                if (activity == null || !activity.getClass().equals(null)) {
                    if (activity != null) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                    activities.removeElement(ref);
                    size--;
                    i--;
                }
            }
        }
    }

}
