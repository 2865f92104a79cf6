/*
 * Receives a fetched value; the fetch tasks pass null when the request or decoding failed.
 */
package com.jalnotor.ui.mycenter.levels;

public interface GoldValueCallback {
  public void onResult(Integer goldValue);
}
