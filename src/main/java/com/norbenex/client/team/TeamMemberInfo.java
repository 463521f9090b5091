package com.norbenex.client.team;

import com.norbenex.client.metadata.UserInfo;

import java.io.Serializable;

/**
 * a member of a team (or a rider found nearby): the user, the riding data and the list flags.
 */
public class TeamMemberInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private UserInfo user;
	private boolean isLeader;
	private int status;
	private float distance;
	private float avgSpeed;
	private int ranking;
	private int relationship;
	private float forMyDistance;
	private boolean checkedFlage;
	private boolean invitedFlage;
	private boolean inTeamFlage;

	/**
	 * a member can be shown when it carries its user.
	 */
	public boolean isValid() {
		return user != null;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public boolean getIsLeader() {
		return isLeader;
	}

	public void setIsLeader(boolean isLeader) {
		this.isLeader = isLeader;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public int getRelationship() {
		return relationship;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public float getForMyDistance() {
		return forMyDistance;
	}

	public void setForMyDistance(float forMyDistance) {
		this.forMyDistance = forMyDistance;
	}

	public boolean getCheckedFlage() {
		return checkedFlage;
	}

	public void setCheckedFlage(boolean checkedFlage) {
		this.checkedFlage = checkedFlage;
	}

	public boolean getInvitedFlage() {
		return invitedFlage;
	}

	public void setInvitedFlage(boolean invitedFlage) {
		this.invitedFlage = invitedFlage;
	}

	public boolean getInTeamFlage() {
		return inTeamFlage;
	}

	public void setInTeamFlage(boolean inTeamFlage) {
		this.inTeamFlage = inTeamFlage;
	}
}
