package unnamed;

import com.norbenex.client.metadata.UserInfo;

/**
 * 个人信息保存结果事件(modifyUser 应答)：保存后的用户信息、修改类型、应答码、是否带城市(1/0)
 */
public class CitySaveResultEvent {

	private UserInfo userInfo;
	private int updateType;
	private int code;
	private int hasCity;

	public CitySaveResultEvent(UserInfo userInfo, int updateType, int code, int hasCity) {
		this.userInfo = userInfo;
		this.updateType = updateType;
		this.code = code;
		this.hasCity = hasCity;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public int getUpdateType() {
		return updateType;
	}

	public int getCode() {
		return code;
	}
}
