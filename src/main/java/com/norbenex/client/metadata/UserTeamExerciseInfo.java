/*
 * Extends the parent's exercise record with team data: team id and name, the user's member id and
 * position, the member count, a per-member cycling info array, the leader id, a description, a
 * cancel flag and a chat group id. The default constructor sets the parent's type to 1. The copy
 * constructor carries over only four team fields beyond what super(other) copies.
 */
package com.norbenex.client.metadata;

public class UserTeamExerciseInfo extends UserExerciseInfo {

    private static final long serialVersionUID = 3384398420740612871L;

    private long teamId;
    private String teamName;
    private long teamMemberId;
    private int memberPos;
    private int totalMember;
    /**
     * The getter and setter hand this array over by reference, so the array itself is never
     * copied.
     */
    private MemberCyclingInfo[] memberCyclinginfo;// team side info
    private long leaderId;
    private String teamDesc;
    private int cancleFlag = 0;
    private String chatGroupId;

    public UserTeamExerciseInfo() {
        super();
        // Every instance made with this constructor gets type 1; the copy constructor does not
        // call setType and leaves the type to super(other).
        setType(1);
    }

    /**
     * Copies only the team id, name, member count and member id. memberPos, memberCyclinginfo,
     * leaderId, teamDesc, cancleFlag and chatGroupId keep their defaults, so copying a record with
     * leaderId 42 gives a copy with leaderId 0.
     */
    public UserTeamExerciseInfo(UserTeamExerciseInfo other) {
        super(other);
        setTeamId(other.getTeamId());
        setTeamName(other.getTeamName());
        setTotalMember(other.getTotalMember());
        setTeamMemberId(other.getTeamMemberId());
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public int getCancleFlag() {
        return cancleFlag;
    }

    public void setCancleFlag(int cancleFlag) {
        this.cancleFlag = cancleFlag;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public long getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(long leaderId) {
        this.leaderId = leaderId;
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

    public MemberCyclingInfo[] getMemberCyclinginfo() {
        return memberCyclinginfo;
    }

    public void setMemberCyclinginfo(MemberCyclingInfo[] memberCyclinginfo) {
        this.memberCyclinginfo = memberCyclinginfo;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public int getMemberPos() {
        return memberPos;
    }

    public void setMemberPos(int memberPos) {
        this.memberPos = memberPos;
    }
}
