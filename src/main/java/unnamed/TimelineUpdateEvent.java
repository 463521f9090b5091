package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;

/**
 * 时间轴需要更新：新发表的帖子放到列表顶部，没有帖子时按分类刷新（-1 为全部分类）
 */
public class TimelineUpdateEvent {

	private PostInfo postInfo;
	private int category = -1;

	public TimelineUpdateEvent(PostInfo postInfo) {
		this.postInfo = postInfo;
	}

	public PostInfo getPostInfo() {
		return postInfo;
	}

	public int getCategory() {
		return category;
	}
}
