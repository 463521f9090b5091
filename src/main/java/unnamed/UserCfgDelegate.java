/*
 * Forwards user configuration saves to setUserCfg and updates to getUserCfg on the shared
 * DbDriverHelper.
 */
package unnamed;

import com.norbenex.client.metadata.UserCfg;

public class UserCfgDelegate {

	public int saveUserCfg(UserCfg userCfg){
		return DbDriverHelper.getInstance().setUserCfg(userCfg);
	}

	public int updateUserCfg(UserCfg userCfg){
		return DbDriverHelper.getInstance().getUserCfg(userCfg);
	}
}
