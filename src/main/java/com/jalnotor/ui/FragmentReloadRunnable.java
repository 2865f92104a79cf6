/*
 * Runs on the shared executor when an empty list tab becomes visible. It waits 2 ms and then calls
 * the fragment's startLoad, and an interruption skips the load.
 */
package com.jalnotor.ui;

final class FragmentReloadRunnable implements Runnable {
    final MainActivityFragment fragment;

    FragmentReloadRunnable(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        try {
            Thread.sleep(2L);
            fragment.startLoad();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
