package unnamed;

import android.content.Intent;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.timeline.PostPraiseListActivity;
import com.norbenex.client.business.go.timeline.PostPraiseUserAdapter;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.subscriber.respparam.PraiseUserInfo;

/**
 * 点赞用户列表：点一个用户打开他的主页
 */
public class PraiseUserClickHandler implements PostPraiseUserAdapter.PraiseUserClickListener {

	final PostPraiseListActivity activity;

	public PraiseUserClickHandler(PostPraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserClick(PraiseUserInfo userInfo) {
		if (userInfo == null) {
			return;
		}
		UserInfo user = new UserInfo(userInfo.getNickName(), userInfo.getUserId());
		user.setIcon(userInfo.getIcon());
		user.setThumbIcon(userInfo.getThumbIcon());
		Intent intent = new Intent(activity, FriendInfoActivity.class);
		intent.putExtra("user", user);
		activity.startActivity(intent);
	}
}
