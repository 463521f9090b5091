// Stand-in for ShareSDK's account record (cn.sharesdk.framework.PlatformDb): the signed-in user of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

	private String userId;
	private String userName;

	void set(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public boolean isValid() {
		return userId != null;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserGender() {
		return null;
	}

	public String getUserIcon() {
		return null;
	}
}
