/*
 * Runnable that pauses for 2 milliseconds and then starts the fragment's load; an interrupt during
 * the pause skips the load.
 */
package com.jalnotor.ui.vote;

final class RefreshTask implements Runnable {
    final VoteActivityFragment fragment;

    RefreshTask(VoteActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2);
            fragment.startLoad();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
