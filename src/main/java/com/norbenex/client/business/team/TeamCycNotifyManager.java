/*
 * Keeps one shared instance holding which card is shown, via the notifyStatus value, and the team
 * info used while in a team. getInstance creates the instance on first use. Status starts at
 * NOTIFY_NORMAL. Status and team info are set independently, and reset is the one method that
 * changes both together.
 */
package com.norbenex.client.business.team;

import com.norbenex.client.metadata.TeamInfo;

/**
 * 管理跳转共享卡片的通用机制，包括卡片对应的内容及显示状态
 * 
 */
public class TeamCycNotifyManager {
    
    private static TeamCycNotifyManager instance = null;
    /**
     * 通知状态
     * 
     */
    public static enum notifyStatus {
        NOTIFY_NORMAL,  //没有卡片显示
        NOTIFY_CYCLING, //骑行过程提示卡片显示
        NOTIFY_INVITE   //邀请组队卡片显示
    }
    private notifyStatus status = notifyStatus.NOTIFY_NORMAL; //卡片状态
    
    private TeamInfo teamInfo = null; //组队情况下组队信息
    
    public static TeamCycNotifyManager getInstance() {
        if(instance == null ) {
            instance = new TeamCycNotifyManager();
        }
        return instance;
    }
    
    public notifyStatus getStatus() {
        return status;
    }
    
    public void setStatus(notifyStatus stat) {
        status = stat;
    }
    
    /**
     * 重置状态，此时卡片肯定是不显示状态
     */
    public void reset() {
        status = notifyStatus.NOTIFY_NORMAL;
        // Team info is cleared together with the status, so after reset getTeamInfo returns null.
        teamInfo = null;
    }
    
    /**
     * 存储组队信息
     * @param info 组队信息
     */
    public void setTeamInfo(TeamInfo info) {
        teamInfo = info;
    }
    
    /**
     * 
     * @return 组队信息
     */
    public TeamInfo getTeamInfo() {
        return teamInfo;
    }
}
