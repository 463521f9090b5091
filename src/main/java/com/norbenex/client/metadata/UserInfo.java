package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 用户信息：账户、资料、当前位置和骑行统计。字段名即服务器 JSON 的键名，本地存于 table_user_info / table_friends_list。
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 2405178425786432120L;
	//用户ID
	private int id;
	//用户ID（为空时取id）
	private Integer userId;
	//账户名（手机号、邮箱）
	private String account;
	private String passwd;
	//第三方授权ID
	private String authId;
	//账号类型：0 手机/邮箱，1 微信，2 QQ，3 新浪微博，-1 已注销
	private int accountType;
	private String verifyCode;
	private String nickName;
	private String pinyin;
	private String icon;
	private String thumbIcon;
	//性别："0" 男，"1" 女
	private String gender;
	private int age;
	private String sign;
	private String country;
	private String province;
	private String city;
	//定位得到的当前位置
	private String currentProvince;
	private String currentCity;
	private double currentLatitude;
	private double currentLongitude;
	private int level;
	private int totalPoints;
	private int postPraiseCount;
	private int teamCount;
	private float teamDistance;
	private int teamMembersCount;
	private float cyclingAvgSpeed;
	private float cyclingDistance;
	private float cyclingDuration;
	//个人主页（queryUserDetail）返回：对他的备注、与他的好友关系、他的好友申请留言
	private String remark;
	private int relationship;
	private String content;

	public UserInfo() {
	}

	public UserInfo(String nickName, int userId) {
		this.nickName = nickName;
		this.id = userId;
		this.userId = userId;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public String getAuthId() {
		return authId;
	}
	public void setAuthId(String authId) {
		this.authId = authId;
	}
	public int getAccountType() {
		return accountType;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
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
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCurrentProvince() {
		return currentProvince;
	}
	public void setCurrentProvince(String currentProvince) {
		this.currentProvince = currentProvince;
	}
	public String getCurrentCity() {
		return currentCity;
	}
	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}
	public double getCurrentLatitude() {
		return currentLatitude;
	}
	public void setCurrentLatitude(double currentLatitude) {
		this.currentLatitude = currentLatitude;
	}
	public double getCurrentLongitude() {
		return currentLongitude;
	}
	public void setCurrentLongitude(double currentLongitude) {
		this.currentLongitude = currentLongitude;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getTotalPoints() {
		return totalPoints;
	}
	public void setTotalPoints(int totalPoints) {
		this.totalPoints = totalPoints;
	}
	public int getPostPraiseCount() {
		return postPraiseCount;
	}
	public void setPostPraiseCount(int postPraiseCount) {
		this.postPraiseCount = postPraiseCount;
	}
	public int getTeamCount() {
		return teamCount;
	}
	public void setTeamCount(int teamCount) {
		this.teamCount = teamCount;
	}
	public float getTeamDistance() {
		return teamDistance;
	}
	public void setTeamDistance(float teamDistance) {
		this.teamDistance = teamDistance;
	}
	public int getTeamMembersCount() {
		return teamMembersCount;
	}
	public void setTeamMembersCount(int teamMembersCount) {
		this.teamMembersCount = teamMembersCount;
	}
	public float getCyclingAvgSpeed() {
		return cyclingAvgSpeed;
	}
	public void setCyclingAvgSpeed(float cyclingAvgSpeed) {
		this.cyclingAvgSpeed = cyclingAvgSpeed;
	}
	public float getCyclingDistance() {
		return cyclingDistance;
	}
	public void setCyclingDistance(float cyclingDistance) {
		this.cyclingDistance = cyclingDistance;
	}
	public float getCyclingDuration() {
		return cyclingDuration;
	}
	public void setCyclingDuration(float cyclingDuration) {
		this.cyclingDuration = cyclingDuration;
	}

	/**
	 * 用另一个用户的信息覆盖本对象的全部字段。
	 */
	public void setUserInfo(UserInfo other) {
		if (other == null) {
			return;
		}
		id = other.id;
		userId = other.userId;
		account = other.account;
		passwd = other.passwd;
		authId = other.authId;
		accountType = other.accountType;
		verifyCode = other.verifyCode;
		nickName = other.nickName;
		pinyin = other.pinyin;
		icon = other.icon;
		thumbIcon = other.thumbIcon;
		gender = other.gender;
		age = other.age;
		sign = other.sign;
		country = other.country;
		province = other.province;
		city = other.city;
		currentProvince = other.currentProvince;
		currentCity = other.currentCity;
		currentLatitude = other.currentLatitude;
		currentLongitude = other.currentLongitude;
		level = other.level;
		totalPoints = other.totalPoints;
		postPraiseCount = other.postPraiseCount;
		teamCount = other.teamCount;
		teamDistance = other.teamDistance;
		teamMembersCount = other.teamMembersCount;
		cyclingAvgSpeed = other.cyclingAvgSpeed;
		cyclingDistance = other.cyclingDistance;
		cyclingDuration = other.cyclingDuration;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getRelationship() {
		return relationship;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** One user is one id (FriendInfo.equals and the post screens compare users so). */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return id == ((UserInfo) obj).id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public UserInfo clone() {
		UserInfo info = new UserInfo();
		info.setUserInfo(this);
		return info;
	}
}
