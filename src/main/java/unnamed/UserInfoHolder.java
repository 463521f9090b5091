/*
 * Holds one UserInfo given at construction and returns it from its only getter.
 */
package unnamed;

import com.norbenex.client.metadata.UserInfo;

/**
 * 用户信息帮助类
 */
public class UserInfoHolder {
    private UserInfo userInfo;

    public UserInfoHolder(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
