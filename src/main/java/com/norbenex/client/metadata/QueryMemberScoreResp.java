/*
 * Holds one member's score result for a team: the appraisal text, average and top speed, distance,
 * finish and score-validity values, status, and an array of user info.
 */
package com.norbenex.client.metadata;

public class QueryMemberScoreResp {

	private String appraisal;
	
	private float avgSpeed;
	private float distance;
	/**
	 * getInfo and setInfo pass this array itself, not a copy, so changes to its elements are seen
	 * by every holder.
	 */
	private UserInfo[] info;
	private int isFinished;
	private int memberId;
	
	public float getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	private int scoreValid;
	private int status;
	private int teamId;

	/**
	 * Stored as an int, while average speed and distance are floats.
	 */
	private int topSpeed;

	public String getAppraisal() {
		return appraisal;
	}

	public void setAppraisal(String appraisal) {
		this.appraisal = appraisal;
	}

	public float getDistance() {
		return distance;
	}


	public UserInfo[] getInfo() {
		return info;
	}

	public void setInfo(UserInfo[] info) {
		this.info = info;
	}

	public int getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(int isFinished) {
		this.isFinished = isFinished;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getScoreValid() {
		return scoreValid;
	}

	public void setScoreValid(int scoreValid) {
		this.scoreValid = scoreValid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public int getTopSpeed() {
		return topSpeed;
	}

	public void setTopSpeed(int topSpeed) {
		this.topSpeed = topSpeed;
	}
	
	

}
