/*
 * Main-thread handler for VoteActivityFragment, where message 0 marks the end of a load. It hides
 * the loading image and shows the pull-down list only when voteItems has entries. It shows the
 * load-more footer only for 20 or more items, ends the footer's loading state and refreshes the
 * adapter.
 */
package com.jalnotor.ui.vote;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VoteFragmentHandler extends Handler {
    final VoteActivityFragment fragment;

    VoteFragmentHandler(VoteActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.loadingImage.setVisibility(View.GONE);
                if (fragment.voteItems != null && !fragment.voteItems.isEmpty()) {
                    fragment.getPullDownView().setVisibility(View.VISIBLE);
                    // Example: 20 items show the footer and 19 hide it.
                    if (!fragment.voteItems.isEmpty() && fragment.voteItems.size() >= 20) {
                        if (fragment.loadMoreFooter != null && fragment.loadMoreFooter.footerView != null) {
                            fragment.loadMoreFooter.footerView.setVisibility(View.VISIBLE);
                        }
                    } else if (fragment.loadMoreFooter != null && fragment.loadMoreFooter.footerView != null) {
                        fragment.loadMoreFooter.footerView.setVisibility(View.GONE);
                    }
                } else {
                    // With a null or empty voteItems the list is hidden, and the footer keeps
                    // whatever visibility it had.
                    fragment.getPullDownView().setVisibility(View.GONE);
                }

                if (fragment.loadMoreFooter != null) {
                    fragment.loadMoreFooter.notifyLoadFinished();
                }
                fragment.listAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Any other message code changes no UI and only reaches Handler's default handling.
        super.handleMessage(msg);
    }
}
