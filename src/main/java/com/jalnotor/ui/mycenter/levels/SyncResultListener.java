/*
 * Receives true only when both the gold upload and the score upload succeeded.
 */
package com.jalnotor.ui.mycenter.levels;

public interface SyncResultListener {
  public void onResult(boolean isSyncSuccess);
}
