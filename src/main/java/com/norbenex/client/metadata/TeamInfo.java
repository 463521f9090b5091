/*
 * Serializable model of one riding team: ids, name, start and end places, several times kept as
 * strings, the leader, status codes, the route path, member and invited lists, counters, the
 * planned route and a chat group. addMember and removeMember keep memberList in order, matching
 * entries by user id and creating the list on first use. getTeamHisJsonStr and setTeamHisJsonStr
 * round-trip a four-field subset (name, create time, cycling count, description) through fastjson.
 * clone makes a shallow copy, so the lists, leader, route and chat group objects are held by both
 * teams.
 */
package com.norbenex.client.metadata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.team.TeamMemberInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class TeamInfo implements Serializable {
    /**
     * Changing this value makes Java serialization reject TeamInfo objects that were written with
     * the old value.
     */
    private static final long serialVersionUID = -3069442873199417360L;
    private long id;
    private long teamMemberId;
    private String teamName;
    private String startLocation;
    private String endLocation;
    private String createTime;// creating time
    private String plainStartTime;// planning start time
    private String startTime;// real startTime
    private String endTime;// real endTime
    private String desc;
    private UserInfo leader;// team leader
    private int status;
    private int distance;// team route distance
    private int publicStatus;
    private int invitedStatus;
    private String city;
    private ArrayList<PointInfo> path;// road net data array
    private ArrayList<TeamMemberInfo> memberList;// teammates
    private ArrayList<TeamMemberInfo> invitedList;
    /**
     * Starts at 0 and is copied along by clone.
     */
    private int sinceId = 0;
    private int totalCount;
    private int cyclingCount;
    private int finishCount;
    private RoutePlanningInfo teamRoute;// full route planning info
    private ChatGroup chatGroup;

    public ChatGroup getChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(ChatGroup chatGroup) {
        this.chatGroup = chatGroup;
    }

    public int getSinceId() {
        return sinceId;
    }

    public void setSinceId(int sinceId) {
        this.sinceId = sinceId;
    }

    public int getInvitedStatus() {
        return invitedStatus;
    }

    public void setInvitedStatus(int invitedStatus) {
        this.invitedStatus = invitedStatus;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public TeamInfo() {
        id = 0;
        teamMemberId = 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTeamMemberId() {
        return teamMemberId;
    }

    public void setTeamMemberId(long teamMemberId) {
        this.teamMemberId = teamMemberId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlainStartTime() {
        return plainStartTime;
    }

    public void setPlainStartTime(String plainStartTime) {
        this.plainStartTime = plainStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public UserInfo getLeaderInfo() {
        return leader;
    }

    public void setLeaderInfo(UserInfo leader) {
        this.leader = leader;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns the live list (or null), so changes a caller makes to it change this team; final
     * keeps subclasses from overriding it.
     */
    public final ArrayList<PointInfo> getPath() {
        return path;
    }

    public void setPath(ArrayList<PointInfo> path) {
        this.path = path;
    }

    public ArrayList<TeamMemberInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<TeamMemberInfo> memberList) {
        this.memberList = memberList;
    }

    public ArrayList<TeamMemberInfo> getInvitedList() {
        return invitedList;
    }

    public void setInvitedList(ArrayList<TeamMemberInfo> invitedList) {
        this.invitedList = invitedList;
    }

    /**
     * Counts the entries actually held in memberList, giving 0 when the list was never set. This
     * is independent of totalCount, which is only whatever setTotalCount stored.
     */
    public int getTeamCount() {
        return (memberList == null ? 0 : memberList.size());
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCyclingCount() {
        return cyclingCount;
    }

    public void setCyclingCount(int cyclingCount) {
        this.cyclingCount = cyclingCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * Returns false for a null member or for one whose user id is already in the list, leaving the
     * list unchanged; otherwise it appends the member and returns true. Entries whose user is null
     * are skipped during the scan. For example, with users 7 and 9 present, adding user 9 returns
     * false, while adding user 11 appends it and getTeamCount becomes 3.
     */
    public boolean addMember(TeamMemberInfo member) {
        if (member == null) {
            return false;
        }
        UserInfo newUser = member.getUser();

        // The list is created on the first add, so getTeamCount goes from 0 to 1.
        memberList = (memberList == null ? new ArrayList<TeamMemberInfo>() : memberList);
        for (Iterator<TeamMemberInfo> iter = memberList.iterator(); iter.hasNext();) {
            UserInfo curUser = iter.next().getUser();
            if ((curUser != null) && (curUser.getId() == newUser.getId())) {
                return false;
            }
        }
        memberList.add(member);

        return true;
    }

    /**
     * Removes the first entry whose user id matches. It returns false only for a null argument;
     * when no entry matches it still returns true and the list is left as it was.
     */
    public boolean removeMember(TeamMemberInfo member) {
        if (member == null) {
            return false;
        }
        UserInfo delUser = member.getUser();
        TeamMemberInfo delMember = null;

        // Even a remove call leaves memberList non-null afterwards, by installing an empty list
        // when none was set.
        memberList = (memberList == null ? new ArrayList<TeamMemberInfo>() : memberList);
        for (Iterator<TeamMemberInfo> iter = memberList.iterator(); iter.hasNext();) {
            TeamMemberInfo curMember = iter.next();
            UserInfo curUser = curMember.getUser();
            if ((curMember != null) && (curUser.getId() == delUser.getId())) {
                delMember = curMember;
                break;
            }
        }
        // The removal happens after the loop has ended, so the list is never modified while the
        // iterator walks it, which would otherwise throw ConcurrentModificationException.
        if (delMember != null) {
            memberList.remove(delMember);
        }
        return true;
    }

    /**
     * Longitude and latitude pair stored as floats for the team path. It must be Serializable
     * because it travels inside the path list of a serialized TeamInfo.
     */
    public static class PointInfo implements Serializable {
        private static final long serialVersionUID = -5739870550564756048L;
        private float mLongitude;// 经度
        private float mLatitude;// 纬度

        public float getLatitude() {
            return mLatitude;
        }

        public void setLatitude(float latitude) {
            mLatitude = latitude;
        }

        public float getLongitude() {
            return mLongitude;
        }

        public void setLongitude(float longitude) {
            mLongitude = longitude;
        }

    }

    /**
     * Integer codes for a team's state; there is no constant for 3.
     */
    public static class TeamStatus {
        public static final int STATUS_PREPARE = 0;
        public static final int STATUS_CREATED = 1;
        public static final int STATUS_STARTED = 2;
        public static final int STATUS_DISBANDED = 4;
    }

    /**
     * Writes only the name, create time, cycling count and description; all other fields are left
     * out of the text.
     */
    public String getTeamHisJsonStr() {
        JSONObject jo = new JSONObject();
        jo.put("teamName", teamName);
        jo.put("createTime", createTime);
        jo.put("cyclingCount", cyclingCount);
        jo.put("desc", desc);
        return jo.toJSONString();
    }

    /**
     * Null or empty text returns null and changes nothing. Otherwise the four fields are
     * overwritten from the parsed object and this object is returned, so calls can be chained. A
     * missing string key becomes null, a missing cyclingCount becomes 0 through getIntValue, and
     * malformed text makes parseObject throw.
     */
    public TeamInfo setTeamHisJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JSONObject jo = JSONObject.parseObject(jsonStr);
        if (jo != null) {
            teamName = jo.getString("teamName");
            createTime = jo.getString("createTime");
            desc = jo.getString("desc");
            cyclingCount = jo.getIntValue("cyclingCount");
        }
        return this;
    }

    /**
     * Shallow copy: both teams hold the same list objects. When memberList is already set,
     * addMember on the clone also changes the original; when it is null, each team creates its own
     * list.
     */
    @Override
    public TeamInfo clone() {
        TeamInfo newTeam = new TeamInfo();

        newTeam.setSinceId(getSinceId());
        newTeam.setInvitedStatus(getInvitedStatus());
        newTeam.setPublicStatus(getPublicStatus());
        newTeam.setCity(getCity());

        newTeam.setId(getId());
        newTeam.setTeamMemberId(getTeamMemberId());
        newTeam.setTeamName(getTeamName());
        newTeam.setStartLocation(getStartLocation());
        newTeam.setEndLocation(getEndLocation());
        newTeam.setCreateTime(getCreateTime());
        newTeam.setPlainStartTime(getPlainStartTime());
        newTeam.setStartTime(getStartTime());
        newTeam.setEndTime(getEndTime());
        newTeam.setLeaderInfo(getLeaderInfo());
        newTeam.setDesc(getDesc());
        newTeam.setStatus(getStatus());

        newTeam.setDistance(getDistance());
        newTeam.setPath(getPath());
        newTeam.setMemberList(getMemberList());
        newTeam.setInvitedList(getInvitedList());
        newTeam.setTotalCount(getTotalCount());
        newTeam.setCyclingCount(getCyclingCount());
        newTeam.setFinishCount(getFinishCount());
        newTeam.setTeamRoute(getTeamRoute());
        newTeam.setChatGroup(getChatGroup());

        return newTeam;
    }

    public RoutePlanningInfo getTeamRoute() {
        return teamRoute;
    }

    public void setTeamRoute(RoutePlanningInfo teamRoute) {
        this.teamRoute = teamRoute;
    }

}
