/*
 * Lists one user's posts, fetched in pages of 10 through PostApi, and keeps that list in step with
 * praise, comment and delete events. onCreate requires a userId extra and closes otherwise;
 * initViews then triggers the first refresh through the XListView listener. Newest and history
 * requests return through separate callback objects, and the loadingMore flag blocks a second
 * history request until it is cleared via setLoading. The static methods at the bottom let those
 * outside listener, callback and runnable classes read state and call the private methods.
 */
package com.norbenex.client.business.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.EventCommentModify;
import com.norbenex.client.business.go.metadata.EventTimeLineDelete;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.metadata.ReqDetailParam;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.PraiseEvent;
import unnamed.TimelineAdapter;
import unnamed.PostApi;
import unnamed.FinishClickListener;
import unnamed.UserPostRefreshListener;
import unnamed.TimelinePostCallback;
import unnamed.HistoryPostCallback;
import unnamed.PostPraiseListener;
import unnamed.PraiseResultRunnable3;
import unnamed.LoadMoreReplaceRunnable;
import unnamed.LoadMoreAppendRunnable;
import unnamed.PostActionHandler;

public class UserPostActivity extends BaseActivity {

	public XListView listView = null; // 所有更多帖子的显示列表
	private TimelineAdapter adapter = null; // 所有更多帖子列表的适配器
	/**
	 * Set by loadMore and cleared only through setLoading, so a history request made while it is
	 * true is skipped.
	 */
	private boolean loadingMore = false;
	/**
	 * Page size for every request and the threshold in setLoadMoreEnabled.
	 */
	private final int pageSize = 10;
	private PostApi postService; // 请求帖子的服务对象
	private LinearLayout titleBack = null;
	private TextView titleText = null;
	/**
	 * Compared with a praise event's category; events whose category equals this value are
	 * ignored.
	 */
	private int lastPostId = 6;
	/**
	 * Boxed; the -1 default from getIntExtra marks a missing extra.
	 */
	private Integer userId;

	private XListView.OnXListViewListener loadMoreListener = new UserPostRefreshListener(
			this);
	private PostApi.PraiseSyncListener postServiceListener = new PostPraiseListener(
			this);
	private TimelineAdapter.TimelineListener adapterListener = new PostActionHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_post);
		// Without a userId extra the screen closes before initViews, so no views or service are
		// set up.
		userId = getIntent().getIntExtra("userId", -1);
		if (-1 == userId) {
			finish();
		} else {
			initViews();
		}
	}

	private void initViews() {
		postService = new PostApi(this, postServiceListener);
		titleBack = (LinearLayout) this.findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) this.findViewById(R.id.secondary_page_title_text);
		titleText.setText("我的帖子");
		titleBack.setOnClickListener(new FinishClickListener(this));
		
		listView = (XListView) findViewById(R.id.listview_id);
		// Pull-to-load stays off until setLoadMoreEnabled sees a full page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(loadMoreListener);

		adapter = new TimelineAdapter(this);
		adapter.setListener(adapterListener);
		listView.setAdapter(adapter);
		// Calling the refresh listener directly starts the first load without a user pull.
		loadMoreListener.onRefresh();
	}

	/**
	 * 启动加载到帖子数据方法
	 * 
	 * @param postId
	 */
	private void loadMore(long postId) {
		Logger.info(TAG, "loadMore");
		// Guards against overlapping history requests; whoever handles the response must clear the
		// flag, or no further pages load.
		if (loadingMore) {
			Logger.warn(TAG, "already in loading");
			return;
		}
		loadingMore = true;
		requestPosts(postId, pageSize);
	}

	/**
	 * 加载最新帖子方法
	 */
	private void loadNewest() {
		Logger.info(TAG, "loadNewest");
		// Post id 0 asks for the newest page; results go to TimelinePostCallback.
		postService.queryUserPostList(this, userId, 0L, pageSize,
				new TimelinePostCallback(this));
	}

	/**
	 * Function: 请求帖子数据<br>
	 * 
	 * @param postId
	 * @param limitCount
	 */
	private void requestPosts(long postId, int limitCount) {
		// postId serves as the paging cursor; results go to HistoryPostCallback.
		postService.queryUserPostList(this, userId, postId, limitCount,
				new HistoryPostCallback(this));
	}

	/**
	 * Function: 更新帖子数据<br>
	 * 
	 * @param praiseResultCode
	 * @param postInfo
	 * @param praiseType
	 * @param currentSum
	 */
	private synchronized void updatePostInfo(int praiseResultCode,
			PostInfo postInfo, int praiseType, boolean currentSum) {
		// The runnable takes the boolean before the int, the reverse of this method's parameters;
		// from a praise event these carry the praised flag and the praise count.
		runOnUiThread(new PraiseResultRunnable3(this, praiseResultCode,
				postInfo, currentSum, praiseType));
	}

	/**
	 * Function: 加载更多帖子完成后在UI线程处理结果<br>
	 * 
	 * @param postInfos
	 * @param userId
	 */
	private void onLoadMoreComplete(ArrayList<PostInfo> postInfos, int userId) {
		Logger.info(TAG, "onLoadMoreComplete");
		runOnUiThread(new LoadMoreReplaceRunnable(this, userId, postInfos));
	}

	/**
	 * Function: 设置加载更多帖子控制按钮<br>
	 * 
	 * @param size
	 */
	private void setLoadMoreEnabled(int size) {
		// A short page marks the end: 7 posts turn pull-to-load off, exactly 10 keep it on.
		if (size < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * Function: 最新帖子信息加载完毕回调此方法<br>
	 * 
	 * @param result
	 * @param refreshType
	 */
	private void onLoadNewestComplete(ArrayList<PostInfo> result,
			int refreshType) {
		Logger.info(TAG, "onLoadNewestComplete");
		runOnUiThread(new LoadMoreAppendRunnable(this, refreshType,
				result));
	}

	/**
	 * Function: 打开用户主页信息界面（帖子界面相关信息卡点击打开）<br>
	 * 
	 * @param userInfo
	 */
	private void openHomePage(UserInfo userInfo) {
		if (null == userInfo) {
			Logger.warn(TAG, "startHomePage | invalid user info");
			return;
		}

		Intent intent = new Intent(UserPostActivity.this,
				FriendInfoActivity.class);
		intent.putExtra("user", userInfo);
		startActivity(intent);
	}

	/**
	 * 打开分享详情界面
	 * 
	 * @param postInfo
	 * @param postComment
	 * @param isUnread
	 * @param showComment
	 * @param isScrollerToLast
	 */
	private void openSharingDetail(PostInfo postInfo, PostComment postComment,
			boolean isUnread, boolean showComment, boolean isScrollerToLast) {
		Intent intent = new Intent(this, SharingDetailActivity.class);
		ReqDetailParam param = new ReqDetailParam(postInfo, postComment,
				isUnread, showComment, isScrollerToLast);
		intent.putExtra(SharingDetailActivity.EXTRA_FLAG, param);
		startActivity(intent);
	}

	/**
	 * Removes a deleted post from the list; a null event or null post is ignored.
	 */
	public void onEventMainThread(EventTimeLineDelete event) {
		if (null != event) {
			PostInfo postInfo = event.getPostInfo();
			if(postInfo != null){
				adapter.removePost(postInfo) ;
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 返回到帖子界面时，外部响应点赞更新等回调信息
	 * 
	 * @param event
	 */
	public void onEventMainThread(PraiseEvent event) {
		// Only posts already in the adapter are updated; result code 0 is passed along with the
		// event's count and flag.
		if (null != event && event.getCategory() != lastPostId) {
			PostInfo postInfo = adapter.findPost(event.getPostInfo());
			if (null != postInfo) {
				updatePostInfo(0, postInfo,
						event.getPraiseCount(),
						event.isPraised());
			}
		}
	}

	public void onEventMainThread(EventCommentModify event) {
		if (null != event) {
			// A probe PostInfo carrying only the post id is used to look up the listed post.
			PostInfo targetInfo = new PostInfo();
			Post target = new Post();
			target.setPostId(event.nPostId);
			targetInfo.setPost(target);
			PostInfo temp = adapter.findPost(targetInfo);
			if (temp != null) {
				List<PostComment> commentList = temp.getPostCommentList();
				if (commentList == null) {
					// A post with no comment list gets a new one, which is stored back only in the
					// new-comment branch.
					commentList = new ArrayList<PostComment>(3);
				}
				if (event.nCommentType == 0) { // 有新的评论
					if (event.postComment != null) {
						// 此处要重置回复数
						temp.getPost().setPostCommentCount(
								temp.getPost().getPostCommentCount() + 1);
						// 添加新评论到最后，而不是第一位
						if (commentList.size() < 3) {
							// The preview grows to at most 3 comments here: with 3 already shown
							// the count still rises but the list is unchanged.
							commentList.add(event.postComment);
						}
						temp.setPostCommentList(commentList);
						adapter.notifyDataSetChanged();
					}
				} else if (event.nCommentType == 1) { // 删除评论
					// Deletion takes the event's remaining comment list as is and lowers the
					// count, never below 0; other comment types change nothing.
					temp.setPostCommentList(event.mLastPostComment);
					if (temp.getPost().getPostCommentCount() > 0) {
						temp.getPost().setPostCommentCount(
								temp.getPost().getPostCommentCount() - 1);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Static accessors and bridges for the outside listener, callback and runnable classes, which
	 * cannot reach these private members directly.
	 */
	public static TimelineAdapter getAdapter(UserPostActivity activity) {
		return activity.adapter;
	}

	public static int getLastPostId(UserPostActivity activity) {
		return activity.lastPostId;
	}

	public static PostApi getPostService(UserPostActivity activity) {
		return activity.postService;
	}

	public static Integer getUserId(UserPostActivity activity) {
		return activity.userId;
	}

	public static void setLoading(UserPostActivity activity, boolean loading) {
		activity.loadingMore = loading;
	}

	public static void loadMore(UserPostActivity activity, long postId) {
		activity.loadMore(postId);
	}

	public static void refreshNewest(UserPostActivity activity) {
		activity.loadNewest();
	}

	public static void onLoadMoreComplete(UserPostActivity activity, ArrayList<PostInfo> postInfos, int code) {
		activity.onLoadMoreComplete(postInfos, code);
	}

	public static void onLoadNewestComplete(UserPostActivity activity, ArrayList<PostInfo> postInfos, int code) {
		activity.onLoadNewestComplete(postInfos, code);
	}

	public static void setLoadMoreEnabled(UserPostActivity activity, int size) {
		activity.setLoadMoreEnabled(size);
	}

	public static void updatePostInfo(UserPostActivity activity, int code, PostInfo postInfo, int praiseCount, boolean praised) {
		activity.updatePostInfo(code, postInfo, praiseCount, praised);
	}

	public static void openHomePage(UserPostActivity activity, UserInfo userInfo) {
		activity.openHomePage(userInfo);
	}

	public static void openSharingDetail(UserPostActivity activity, PostInfo postInfo, PostComment postComment,
			boolean isUnread, boolean showComment, boolean isScrollerToLast) {
		activity.openSharingDetail(postInfo, postComment, isUnread, showComment, isScrollerToLast);
	}

	/**
	 * Every show-method from here on ends in the same showToast call.
	 */
	public static void showMessage(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showError(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showWarning(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showAlert(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showInfo(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showNotice(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showHint(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showPrompt(UserPostActivity activity, String message) {
		activity.showToast(message);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// Drops the adapter's posts when the screen is destroyed.
			adapter.clearPosts();
		}
	}

}
