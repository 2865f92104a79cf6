/*
 * Parses the "my prentices" summary JSON into public fields; parse reports success as a boolean
 * instead of throwing.
 */
package com.jalnotor.ui.mycenter.levels;

import com.jalnotor.common.util.JsonWrapper;

/**
 * “我的学徒”的信息
 */
public final class PrenticeInfo {
  public int todayPrenticeCount;
  public int lastAwardGold;
  /**
   * total_prentice_count_sum is read as a string, unlike the other counts.
   */
  public String totalPrenticeCountSum;
  public String inviteCode;
  public String inviteQrcodeUrl;
  public int totalPrenticeCount;
  public int totalDiscipleCount;
  
  
  public final boolean parse(String infoJsonString) {
    try {
      // On any exception parse returns false. Fields assigned before the failure keep their new
      // values, and the rest keep their old ones.
      JsonWrapper jsonWrapper = new JsonWrapper(infoJsonString);
      todayPrenticeCount = jsonWrapper.getInt("today_prentice_count");
      totalPrenticeCount = jsonWrapper.getInt("total_prentice_count");
      totalDiscipleCount = jsonWrapper.getInt("total_disciple_count");
      lastAwardGold = jsonWrapper.getInt("last_award_gold");
      totalPrenticeCountSum = jsonWrapper.getString("total_prentice_count_sum");
      inviteQrcodeUrl = jsonWrapper.getString("invite_qrcode_url");
      inviteCode = jsonWrapper.getString("invite_code");
      return true;
    } catch (Exception e) {
      return false;
    } 
  }
}
