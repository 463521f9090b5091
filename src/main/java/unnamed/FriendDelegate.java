/*
 * Forwards friend storage operations to the shared DbDriverHelper, one call per method with
 * arguments unchanged, returning that call's int. saveFriend and saveFriends use the single and
 * list overloads of setFriend, and updateFriendRemark passes the id and remark to updateRemark.
 */
package unnamed;

import com.norbenex.client.metadata.FriendInfo;

import java.util.ArrayList;

public class FriendDelegate {

	public int saveFriend(FriendInfo friendInfo){
		return DbDriverHelper.getInstance().setFriend(friendInfo);
	}
	
	public int saveFriends(ArrayList<FriendInfo> friendInfos){
		return DbDriverHelper.getInstance().setFriend(friendInfos);
	}
	
	public int deleteFriend(int friendId){
		return DbDriverHelper.getInstance().delFriend(friendId);
	}
	
	public int getFriendCount(){
		return DbDriverHelper.getInstance().clearFriend();
	}
	
	public int updateFriends(ArrayList<FriendInfo> friendInfos, int status){
		return DbDriverHelper.getInstance().getFriend(friendInfos, status);
	}
	
	public int updateFriendRemark(int id, String remark){
		return DbDriverHelper.getInstance().updateRemark(id, remark);
	}
	
}
