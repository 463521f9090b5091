package com.norbenex.client.business.ranking.metadata;

import java.io.Serializable;

/**
 * 排行榜的一项: 骑手、累计里程、名次、与当前用户的关系(2: 好友)
 */
public class RankingResult implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int userId;
	private String nickName;
	private String icon;
	private String gender;
	private String city;
	private double distance;
	private int rank;
	private int relationship;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getRelationship() {
		return relationship;
	}
	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	@Override
	public RankingResult clone() {
		RankingResult result = new RankingResult();
		result.setId(id);
		result.setUserId(userId);
		result.setNickName(nickName);
		result.setIcon(icon);
		result.setGender(gender);
		result.setCity(city);
		result.setDistance(distance);
		result.setRank(rank);
		result.setRelationship(relationship);
		return result;
	}
}
