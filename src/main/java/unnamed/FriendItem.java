/*
 * Mutable friend-list entry that pairs a FriendInfo with a group index, a display label and an
 * integer status, each read and written through plain accessors.
 */
package unnamed;

import com.norbenex.client.metadata.FriendInfo;

/**
 * 好友列表项目。	 
*/
public class FriendItem {
	private int groupIndex;
	private String label;
	private FriendInfo friendInfo;
	
	private int status;

	public FriendInfo getFriendInfo() {
		return friendInfo;
	}

	/**
	 * Stores the passed reference itself, so later changes to that FriendInfo show through this
	 * item.
	 */
	public void setFriendInfo(FriendInfo virtualFriendInfo) {
		this.friendInfo = virtualFriendInfo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(int groupIndex) {
		this.groupIndex = groupIndex;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	
}
