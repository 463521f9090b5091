package unnamed;

import com.norbenex.client.metadata.FriendInfo;

import java.util.ArrayList;

public class FriendDelegate {

	public int saveFriend(FriendInfo friendInfo){
		return DbDriverHelper.getInstance().addFriend(friendInfo);
	}
	
	public int saveFriends(ArrayList<FriendInfo> friendInfos){
		return DbDriverHelper.getInstance().saveFriends(friendInfos);
	}
	
	public int deleteFriend(int friendId){
		return DbDriverHelper.getInstance().deleteFriend(friendId);
	}
	
	public int getFriendCount(){
		return DbDriverHelper.getInstance().clearFriends();
	}
	
	public int updateFriends(ArrayList<FriendInfo> friendInfos, int status){
		return DbDriverHelper.getInstance().loadFriends(friendInfos, status);
	}
	
	public int updateFriendRemark(int id, String remark){
		return DbDriverHelper.getInstance().updateFriendRemark(id, remark);
	}
	
}
