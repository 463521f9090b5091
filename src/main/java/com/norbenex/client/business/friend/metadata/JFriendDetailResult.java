package com.norbenex.client.business.friend.metadata;

import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.ShareInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

/**
 * @ClassName: JFriendDetailResult 
 * @Description:查看好友详情返回对象

 *
 */
public class JFriendDetailResult {
	
    /** 被点赞的数目 */
    private int bePraisedCount;
	/** 出行时长 */
	private float cyclientTime;
	/** 出行平均速度 */
	private float cyclingAvgSpeed;
	/** 出行里程 */
	private float cyclingDistance;
	/** 好友信息 */
	private JMyFriendResult friendInfo;
	/** 发表动态数目 */
	private int sharingCount;
	/**
	 * Null when the response has no sharingInfos. Both parseFriendSharing and cloneToFrinedInfo
	 * pass it on as is.
	 */
	private List<ShareInfo> sharingInfos;
	private int teamCount;
	/** 车队总里程*/
	private float teamDistance;
	private int teamMembersCount;
	
	
	
	public int getBePraisedCount() {
        return bePraisedCount;
    }
    public void setBePraisedCount(int bePraisedCount) {
        this.bePraisedCount = bePraisedCount;
    }
    public int getSharingCount() {
        return sharingCount;
    }
    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }
    public List<ShareInfo> getSharingInfos() {
        return sharingInfos;
    }
    public void setSharingInfos(List<ShareInfo> sharingInfos) {
        this.sharingInfos = sharingInfos;
    }
    /**
	 * @return the cyclingDistance
	 */
	public float getCyclingDistance() {
		return cyclingDistance;
	}
	/**
	 * @param cyclingDistance the cyclingDistance to set
	 */
	public void setCyclingDistance(float cyclingDistance) {
		this.cyclingDistance = cyclingDistance;
	}
	/**
	 * @return the teamCount
	 */
	public int getTeamCount() {
		return teamCount;
	}
	/**
	 * @param teamCount the teamCount to set
	 */
	public void setTeamCount(int teamCount) {
		this.teamCount = teamCount;
	}
	/**
	 * @return the teamDistance
	 */
	public float getTeamDistance() {
		return teamDistance;
	}
	/**
	 * @param teamDistance the teamDistance to set
	 */
	public void setTeamDistance(float teamDistance) {
		this.teamDistance = teamDistance;
	}
	/**
	 * @return the teamMembersCount
	 */
	public int getTeamMembersCount() {
		return teamMembersCount;
	}
	/**
	 * @param teamMembersCount the teamMembersCount to set
	 */
	public void setTeamMembersCount(int teamMembersCount) {
		this.teamMembersCount = teamMembersCount;
	}
	
	public void setCyclingAvgSpeed(float cyclingAvgSpeed) {
		this.cyclingAvgSpeed = cyclingAvgSpeed;
	}
	/**
	 * @return the cyclientTime
	 */
	public float getCyclientTime() {
		// The JSON key bound here is spelled exactly as this getter and setter. cloneToFrinedInfo
		// copies it into the cycling duration.
		return cyclientTime;
	}
	/**
	 * @param cyclientTime the cyclientTime to set
	 */
	public void setCyclientTime(float cyclientTime) {
		this.cyclientTime = cyclientTime;
	}
	/**
	 * @return the cyclingAvgSpeed
	 */
	public float getCyclingAvgSpeed() {
		return cyclingAvgSpeed;
	}
	/**
	 * @return the friendInfo
	 */
	public JMyFriendResult getFriendInfo() {
		return friendInfo;
	}
	/**
	 * @param friendInfo the friendInfo to set
	 */
	public void setFriendInfo(JMyFriendResult friendInfo) {
		this.friendInfo = friendInfo;
	}
	
		
	/**
     * clone
     * 克隆FriendInfo 对象
     * @param friendInfo
     */
    public void cloneToFrinedInfo(FriendInfo friendInfo) {
    	// Throws NullPointerException when the response has no friendInfo. This must run before
    	// getUserInfo below, because the stats are written only into whatever UserInfo exists
    	// afterwards.
    	getFriendInfo().convertToFriendInfo(friendInfo);
    	friendInfo.setShareInfos(getSharingInfos());
    	friendInfo.setSharingCount(getSharingCount());
    	friendInfo.setBePraisedCount(getBePraisedCount());
    	
    	UserInfo userInfo = friendInfo.getUserInfo();
    	// If no UserInfo exists, the team and cycling stats are silently dropped. Sharing and
    	// praise counts are still set.
    	if(userInfo != null){
    		userInfo.setTeamCount(getTeamCount());
    		userInfo.setTeamDistance(getTeamDistance());
    		userInfo.setTeamMembersCount(getTeamMembersCount());
    		userInfo.setCyclingAvgSpeed(getCyclingAvgSpeed());
    		userInfo.setCyclingDistance(getCyclingDistance());
    		// cyclientTime is stored as the cycling duration. This is the only place the two names
    		// meet.
    		userInfo.setCyclingDuration(getCyclientTime());
    	}
    }
}
