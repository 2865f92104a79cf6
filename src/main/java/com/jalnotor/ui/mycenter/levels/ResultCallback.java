/*
 * Receives an untyped task result; PrenticeInfoTask passes a PrenticeInfo.
 */
package com.jalnotor.ui.mycenter.levels;

/**
 * Task异步执行的回调
 */
public interface ResultCallback {
  public void onResult(Object result);
}
