package unnamed;

import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.metadata.UserInfo;

/**
 * 单条评论上的点击：评论人/被回复人的名字，或评论本身
 */
public interface PostCommentItemListener {

	void onUserClick(UserInfo user);

	void onCommentClick(PostComment comment);
}
