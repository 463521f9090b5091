package unnamed;

import com.norbenex.client.metadata.UserCfg;

public class UserCfgDelegate {

	public int saveUserCfg(UserCfg userCfg){
		return DbDriverHelper.getInstance().saveUserCfg(userCfg);
	}

	public int updateUserCfg(UserCfg userCfg){
		return DbDriverHelper.getInstance().loadUserCfg(userCfg);
	}
}
