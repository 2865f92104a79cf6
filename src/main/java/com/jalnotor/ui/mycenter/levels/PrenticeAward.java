/*
 * Holds one prentice award entry, filled by PrenticeAwardManager.loadAwardList from one element of
 * prentice_award_list.
 */
package com.jalnotor.ui.mycenter.levels;

/**
 * 学徒提成信息
 */
public final class PrenticeAward {
  final PrenticeAwardManager owner;
  
  public PrenticeAward(PrenticeAwardManager prenticeAwardManager) {
    super();
    owner = prenticeAwardManager;
  }
  
  
  public long awardId;
  public String roleName;
  public String username;
  public String profilePic;
  public int prenticeGold;
  public int awardGold;
  public long awardTime;
}
