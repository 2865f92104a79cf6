package com.jalnotor.ui.mycenter;

import java.io.Serializable;

/** 成就列表项 */
public final class HornorRankEntry implements Serializable{
	//用户名
	public String username;
	//参与幸运次数
	public int lottoryNum;
	//得分
	public float score;
}
