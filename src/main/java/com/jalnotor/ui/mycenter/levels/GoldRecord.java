/*
 * Data holder for one gold change; addGold sets timestamp, gold and reason, but not id.
 */
package com.jalnotor.ui.mycenter.levels;

public final class GoldRecord {
  public long id;
  public long timestamp;
  public int gold;
  public String reason;
}
