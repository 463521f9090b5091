package unnamed;

/**
 * 活动成员(显示用): 头像、昵称、报名时间, 是否队长, 是否当前用户
 */
public class ExerciseMember {

    private long id;

    private int userId;

    private String nickName;

    private String icon;

    private String thumbIcon;

    private long joinTime;

    private boolean leader;

    private boolean self;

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

    public String getName() {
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

    public String getThumbIcon() {
        return thumbIcon;
    }

    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isLeader() {
        return leader;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
    }

    public boolean isMe() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
