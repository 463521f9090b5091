package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;

/**
 * 点赞/取消赞的结果，发给其他显示同一帖子的列表；category 为发出事件的列表分类
 */
public class PraiseEvent {

	private boolean praised;
	private PostInfo postInfo;
	private int praiseCount;
	private int category;

	public PraiseEvent(boolean praised, PostInfo postInfo, int praiseCount, int category) {
		this.praised = praised;
		this.postInfo = postInfo;
		this.praiseCount = praiseCount;
		this.category = category;
	}

	public boolean isPraised() {
		return praised;
	}

	public PostInfo getPostInfo() {
		return postInfo;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public int getCategory() {
		return category;
	}
}
