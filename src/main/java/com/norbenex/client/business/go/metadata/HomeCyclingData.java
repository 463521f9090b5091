/*
 * Serializable holder of summary cycling figures: the last solo ride's average speed, distance and
 * time, and team-ride counts, member total, distance and times. Each field has a plain getter and
 * setter with no checks, so values come back exactly as set, with numbers defaulting to zero and
 * strings to null.
 */
package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

public class HomeCyclingData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 上次骑行平均速度 */
	private float cyclingAvgSpeed;
	/** 上次骑行时间  */
	private String cyclingTime;
	/** 上次骑行结束时间  */
	private String cyclingCreateTime;
	/** 组队骑行次数 */
	private int teamCount;
	/** 组队骑行人数总数  */
	private int teamMembersCount;
	/** 组队骑行总公里数  */
	private float teamDistance;
	/** 最近一次组队解散时间  */
	private String teamCreateTime;
	/** 总骑行时长 */
	private float cyclingTotalTime;
	/** 上一次组队骑行解散总时长 */
	private float teamTotalTime;
	/** 上一次个人骑行距离 */
	private float cyclingDistance;

	
	
	/**
	 * cyclingDistance is declared last but belongs with the other solo-ride values; it is a float
	 * like the average speed.
	 */
	public float getCyclingDistance() {
		return cyclingDistance;
	}
	public void setCyclingDistance(float cyclingDistance) {
		this.cyclingDistance = cyclingDistance;
	}
	public float getCyclingAvgSpeed() {
		return cyclingAvgSpeed;
	}
	public void setCyclingAvgSpeed(float cyclingAvgSpeed) {
		this.cyclingAvgSpeed = cyclingAvgSpeed;
	}
	/**
	 * Time values here are strings kept as given; nothing parses or checks their format.
	 */
	public String getCyclingTime() {
		return cyclingTime;
	}
	public void setCyclingTime(String cyclingTime) {
		this.cyclingTime = cyclingTime;
	}
	public String getCyclingCreateTime() {
		return cyclingCreateTime;
	}
	public void setCyclingCreateTime(String cyclingCreateTime) {
		this.cyclingCreateTime = cyclingCreateTime;
	}
	/**
	 * Counts are ints and distances floats; teamCount, teamMembersCount and teamDistance are set
	 * separately, so callers must keep them consistent.
	 */
	public int getTeamCount() {
		return teamCount;
	}
	public void setTeamCount(int teamCount) {
		this.teamCount = teamCount;
	}
	public int getTeamMembersCount() {
		return teamMembersCount;
	}
	public void setTeamMembersCount(int teamMembersCount) {
		this.teamMembersCount = teamMembersCount;
	}
	public float getTeamDistance() {
		return teamDistance;
	}
	public void setTeamDistance(float teamDistance) {
		this.teamDistance = teamDistance;
	}
	public String getTeamCreateTime() {
		return teamCreateTime;
	}
	public void setTeamCreateTime(String teamCreateTime) {
		this.teamCreateTime = teamCreateTime;
	}
	/**
	 * The total durations are floats, unlike the string times above, so they can be summed
	 * directly.
	 */
	public float getCyclingTotalTime() {
		return cyclingTotalTime;
	}
	public void setCyclingTotalTime(float cyclingTotalTime) {
		this.cyclingTotalTime = cyclingTotalTime;
	}
	public float getTeamTotalTime() {
		return teamTotalTime;
	}
	public void setTeamTotalTime(float teamTotalTime) {
		this.teamTotalTime = teamTotalTime;
	}
	
	
	
}
