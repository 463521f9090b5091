/*
 * Stores and updates user info through DbDriverHelper and, for a non-zero user id, initialises
 * track paths keyed by that id's decimal string.
 */
package unnamed;

import com.norbenex.client.metadata.UserInfo;

public class UserInfoDelegate {

	public int saveUserInfo(UserInfo userInfo){
		if (userInfo.getId() != 0) {
			FileUtils.initTrackPaths(String.valueOf(userInfo.getId()));
		}
		return DbDriverHelper.getInstance().setUserInfo(userInfo);
	}

	public int updateUserInfo(UserInfo userInfo){
		int result = DbDriverHelper.getInstance().getUserInfo(userInfo);
		// The id is checked only after getUserInfo returns, so the id used is whatever the object
		// holds after that call.
		if (userInfo.getId() != 0) {
			FileUtils.initTrackPaths(String.valueOf(userInfo.getId()));
		}
		return result;
	}
	
}
