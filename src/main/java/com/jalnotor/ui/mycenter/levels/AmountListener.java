/*
 * Callback contract that receives an integer award amount through onAmount.
 */
package com.jalnotor.ui.mycenter.levels;

public interface AmountListener {
  
  public void onAmount(int award);
}
