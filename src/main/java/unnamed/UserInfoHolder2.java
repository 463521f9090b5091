/*
 * Pairs a UserInfo with an int position; both are set once in the constructor and only read
 * afterwards.
 */
package unnamed;

import com.norbenex.client.metadata.UserInfo;

public class UserInfoHolder2 {

  private UserInfo userInfo;
  private int position;

  public UserInfoHolder2(UserInfo userInfo, int position) {
    this.userInfo = userInfo;
    this.position = position;
  }

  public UserInfo getUserInfo() {
    return userInfo;
  }

  public int getPosition() {
    return position;
  }
}
