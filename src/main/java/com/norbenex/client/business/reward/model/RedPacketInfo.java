package com.norbenex.client.business.reward.model;

import java.io.Serializable;

/**
 * 红包: 挑战达标后领到的奖金
 */
public class RedPacketInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	//红包ID
	private long rewardId;
	//开红包前的描述(html)
	private String rewardContent;
	//开红包后的描述(html)
	private String content;
	//金额
	private float money;
	//获得时间
	private String createTime;

	public long getRewardId() {
		return rewardId;
	}

	public void setRewardId(long rewardId) {
		this.rewardId = rewardId;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public void setRewardContent(String rewardContent) {
		this.rewardContent = rewardContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
