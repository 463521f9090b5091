package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.business.friend.metadata.JMyFriends;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.ReqQueryFriends;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 当前用户的好友列表: 本地缓存(数据库)加上向服务器的同步(myFriends); 同步结束时发出ToggleState事件
 */
public class FriendManager implements ResponseCallback
{
	private static final String TAG = "FriendManager";

	// 好友关系状态: 已是好友
	private static final int STATUS_FRIEND = 2;

	private final Context context;

	private final UserInfo user;

	private final ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();

	// 服务端最后交互时间
	private String updateTime;

	private boolean released = false;

	public FriendManager(Context context, UserInfo user)
	{
		this.context = context;
		this.user = user;
		DbDriverHelper.getInstance().getFriend(friends, STATUS_FRIEND);
	}

	public ArrayList<FriendInfo> getFriendList()
	{
		synchronized (friends)
		{
			return new ArrayList<FriendInfo>(friends);
		}
	}

	public void startFriendSync()
	{
		if (released)
		{
			return;
		}
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(this);
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		if (context != null)
		{
			rqstMsg.setDstAddress(context.getString(R.string.server_url));
		}
		rqstMsg.setRqstType("myFriends");
		rqstMsg.setData(rqstMsg.toServiceString(new ReqQueryFriends()));
		sender.send(rqstMsg);
	}

	@Override
	public int onResponse(RespMsg respMsg)
	{
		if (released)
		{
			return 0;
		}
		JMyFriends result = respMsg.getRespCode() == 0 ? FriendParse.parseMyFriendsResult(respMsg.getStrData()) : null;
		if (result == null)
		{
			Logger.error(TAG, "friend sync failed, code=" + respMsg.getRespCode());
			EventBus.getDefault().post(new ToggleState(false));
			return 0;
		}
		ArrayList<FriendInfo> list = result.convertFriendInfoList();
		synchronized (friends)
		{
			friends.clear();
			friends.addAll(list);
			DbDriverHelper.getInstance().clearFriend();
			if (!list.isEmpty())
			{
				DbDriverHelper.getInstance().setFriend(list);
			}
		}
		setUpdateTime(result.getUpdateTime());
		Logger.info(TAG, "friend sync done, count=" + list.size());
		EventBus.getDefault().post(new ToggleState(true));
		return 0;
	}

	/** 更新好友的用户资料; 不是好友时返回false */
	public boolean saveFriendUser(UserInfo friendUser)
	{
		if (friendUser == null)
		{
			return false;
		}
		synchronized (friends)
		{
			int i = indexOf(friendUser.getId());
			if (i < 0)
			{
				return false;
			}
			FriendInfo friend = friends.get(i);
			friend.setUserInfo(friendUser);
			return DbDriverHelper.getInstance().setFriend(friend) == 0;
		}
	}

	public boolean addFriend(FriendInfo friend, String time)
	{
		return updateFriend(friend, time);
	}

	/** 按好友的新状态更新本地记录: 是好友则保存, 否则从好友列表中移除 */
	public boolean updateFriend(FriendInfo friend, String time)
	{
		if (friend == null || friend.getUserInfo() == null)
		{
			return false;
		}
		if (friend.getFriendStatus() != STATUS_FRIEND)
		{
			removeFriend(friend);
			setUpdateTime(time);
			return true;
		}
		synchronized (friends)
		{
			int i = indexOf(friend.getUserInfo().getId());
			if (i < 0)
			{
				friends.add(friend);
			}
			else
			{
				friends.set(i, friend);
			}
			if (DbDriverHelper.getInstance().setFriend(friend) != 0)
			{
				return false;
			}
		}
		setUpdateTime(time);
		return true;
	}

	public void removeFriend(FriendInfo friend)
	{
		if (friend == null || friend.getUserInfo() == null)
		{
			return;
		}
		synchronized (friends)
		{
			int i = indexOf(friend.getUserInfo().getId());
			if (i >= 0)
			{
				friends.remove(i);
			}
			DbDriverHelper.getInstance().delFriend(friend.getUserInfo().getId());
		}
	}

	/** 好友备注已修改(备注在friend中) */
	public void renameFriend(FriendInfo friend, String time)
	{
		if (friend == null || friend.getUserInfo() == null)
		{
			return;
		}
		synchronized (friends)
		{
			int i = indexOf(friend.getUserInfo().getId());
			if (i >= 0)
			{
				friends.get(i).setRemark(friend.getRemark());
			}
			DbDriverHelper.getInstance().updateRemark(friend.getUserInfo().getId(), friend.getRemark());
		}
		setUpdateTime(time);
	}

	public void release()
	{
		released = true;
		synchronized (friends)
		{
			friends.clear();
		}
	}

	private void setUpdateTime(String time)
	{
		if (!StringUtils.isEmpty(time) && !"-1".equals(time))
		{
			updateTime = time;
		}
	}

	private int indexOf(int userId)
	{
		for (int i = 0; i < friends.size(); i++)
		{
			UserInfo info = friends.get(i).getUserInfo();
			if (info != null && info.getId() == userId)
			{
				return i;
			}
		}
		return -1;
	}
}
