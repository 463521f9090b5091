/*
 * A LinearLayout that embeds a timeline list as a reusable view, in place of a fragment. Its
 * constructor inflates the layout, wires the adapter and listeners, creates the PostApi loader and
 * registers on EventBus, so the owner must call release to unregister it. The owner sets the
 * category, a LoadListener and a MessageListener, and feeds posts in through setPostList and
 * addPostList. Praise results change the post directly and then pass the full list to
 * LoadListener.onDataLoaded, while errors go to the Handler as message 0. Helper classes reach
 * private state through the static accessors.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.EventCommentModify;
import com.norbenex.client.business.go.metadata.EventTimeLineDelete;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.metadata.ReqDetailParam;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.PostApi;
import unnamed.PraiseEvent;
import unnamed.TimelineActionHandler;
import unnamed.TimelineAdapter;
import unnamed.TimelineHandler;
import unnamed.TimelineLoadMoreListener;
import unnamed.TimelineRefreshListener;
import unnamed.TimelineScrollListener2;
import unnamed.TimelineUpdateListener;

public class TimelineListView extends LinearLayout {

	private static final String TAG = TimelineListView.class.getSimpleName();
	private CustomXListView listView;
	private TimelineAdapter adapter;
	private Context context;
	private Toast toast;
	/**
	 * Written through setRefreshing by helper classes and cleared by onRefreshComplete and
	 * onLoadComplete.
	 */
	private boolean refreshing = false;
	private LoadListener listener;
	private MessageListener messageListener;

	/**
	 * Receives what 0 with an error text from applyPraiseResult.
	 */
	private Handler handler = new TimelineHandler(this);
	/**
	 * 0 until setCategory is called; PraiseEvent filtering compares against it.
	 */
	private int category;

	// ///////////////////////////////////////////////////////////////////////////
	// accessors for the listener and callback classes
	// ///////////////////////////////////////////////////////////////////////////

	public static Handler getMessageHandler(TimelineListView view) {
		return view.handler;
	}

	public static void applyPraiseResult(TimelineListView view, int errorCode,
			PostInfo postInfo, int praisedCount, boolean praised) {
		view.applyPraiseResult(errorCode, postInfo, praisedCount, praised);
	}

	public static void startSharingDetail(TimelineListView view,
			PostInfo info, PostComment latestCommentEntry,
			boolean showComment, boolean postDeletable, boolean postReportable) {
		view.startSharingDetail(info, latestCommentEntry, showComment,
				postDeletable, postReportable);
	}

	public static void startHomePage(TimelineListView view, UserInfo user) {
		view.startHomePage(user);
	}

	public static boolean setRefreshing(TimelineListView view,
			boolean refreshing) {
		view.refreshing = refreshing;
		return refreshing;
	}

	public static int getCategory(TimelineListView view) {
		return view.category;
	}

	public static CustomXListView getListView(TimelineListView view) {
		return view.listView;
	}

	public static boolean isRefreshing(TimelineListView view) {
		return view.refreshing;
	}

	public static LoadListener getLoadListener(TimelineListView view) {
		return view.listener;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static TimelineAdapter getAdapter(TimelineListView view) {
		return view.adapter;
	}

	public static MessageListener getMessageListener(TimelineListView view) {
		return view.messageListener;
	}

	public static Context getViewContext(TimelineListView view) {
		return view.context;
	}

	public static PostApi getTimelineLoader(TimelineListView view) {
		return view.timelineLoader;
	}

	/**
	 * This constructor takes AttributeSet for inflation from XML; field initializers run before
	 * initView, so the listener fields at the end of the class are already set when it uses them.
	 */
	public TimelineListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public CustomXListView getListView() {
		return listView;
	}

	private PostApi timelineLoader;

	/** 时间线列表评论（根据nCommentType判断是全量评论或是增量评论） */
	private List<PostComment> commentList = null;

	private PostApi.PraiseSyncListener loaderListener = new TimelineUpdateListener(this);

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	public void setMessageListener(MessageListener listener) {
		this.messageListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		if (listView != null) {
			listView.setPullRefreshEnable(enabled);
		}

	}

	public void setLoadMoreEnabled(boolean enabled) {
		if (listView != null) {
			listView.setPullLoadEnable(enabled);
		}
	}

	public void stopRefresh() {
		listView.stopRefresh();
	}

	public void onRefreshComplete() {
		refreshing = false;
		listView.stopRefresh();
	}

	public void onLoadComplete() {
		refreshing = false;
		listView.stopLoadMore();
	}

	public long getLastUpdateTime() {
		// Returns the adapter's last post id, not a time value.
		return adapter.getLastPostId();
	}

	public void setPostList(List<PostInfo> posts) {
		if (null != posts && null != adapter) {
			adapter.setPostList(posts);
			adapter.notifyDataSetChanged();
		}
	}

	public void addPostList(List<PostInfo> historyPosts) {
		// Null or empty history pages are ignored, so the adapter is not refreshed for nothing.
		if (null != historyPosts && !historyPosts.isEmpty() && null != adapter) {
			adapter.appendPosts(historyPosts);
			adapter.notifyDataSetChanged();
		}
	}

	public void release() {
		// Undoes the register in initView; after this adapter is null.
		EventBus.getDefault().unregister(this);
		if (adapter != null) {
			adapter.clearPosts();
			adapter = null;
		}
	}

	private void initView(Context context) {
		EventBus.getDefault().register(this);

		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.timeline_listview, this,
				true);
		this.listView = (CustomXListView) findViewById(R.id.list_view);

		adapter = new TimelineAdapter(context);
		listView.setAdapter(adapter);
		adapter.setListener(adapterListener);

		listView.setXListViewListener(listViewListener);
		listView.setCustomListListener(customListListener);

		listView.setOnScrollListener(scrollListener);

		timelineLoader = new PostApi(context, loaderListener);

	}

	private void startSharingDetail(PostInfo info,
			PostComment latestCommentEntry, boolean showComment,
			boolean postDeletable, boolean postReportable) {
		Intent intent = new Intent(context, SharingDetailActivity.class);
		ReqDetailParam param = new ReqDetailParam(info, latestCommentEntry,
				showComment, postDeletable, postReportable);
		intent.putExtra(SharingDetailActivity.EXTRA_FLAG, param);
		context.startActivity(intent);
	}

	private void startHomePage(UserInfo user) {
		if (null == user) {
			Logger.warn(TAG, "startHomePage | invalid user info");
		} else {
			Intent intent = new Intent(context, FriendInfoActivity.class);
			intent.putExtra("user", user);
			context.startActivity(intent);
		}
	}

	/** 点赞结果 */
	private synchronized void applyPraiseResult(int errorCode,
			PostInfo postInfo, int praisedCount, boolean praised) {

		if (null != context) {
			// On success the praised flag becomes 1 or 0 and the count takes the given value.
			if (0 == errorCode && null != postInfo) {

				if (praised) {

					postInfo.getPost().setPraised(1);
				} else {
					postInfo.getPost().setPraised(0);
				}
				postInfo.getPost().setPostPraiseCount(praisedCount);
			}

			else if (errorCode != 0) { // 点赞失败
				// On failure the error text is logged and sent to the handler as what 0, and the
				// praised flag is set opposite to the requested state while the count keeps its
				// current value.
				Logger.error(TAG, ErrorMessages.getMessage(errorCode) + " " + errorCode);

				Message m = handler.obtainMessage(0,
						ErrorMessages.getMessage(errorCode));
				handler.sendMessage(m);

				if (praised) {
					postInfo.getPost().setPraised(0);
					postInfo.getPost().setPostPraiseCount(
							postInfo.getPost().getPostPraiseCount());
				} else {
					postInfo.getPost().setPraised(1);
					postInfo.getPost().setPostPraiseCount(
							postInfo.getPost().getPostPraiseCount());
				}
			}
			adapter.notifyDataSetChanged();

			// Called after either branch with the adapter's whole post list.
			listener.onDataLoaded((ArrayList<PostInfo>) adapter.getPostList());
		}
	}

	public void showToast(String text) {
		// Any earlier toast is cancelled first, so only one long, centred toast is on screen.
		if (null != toast) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void onEventMainThread(EventTimeLineDelete eventPostDeleteSuc) {
		if (null != eventPostDeleteSuc) {
			PostInfo postInfo = eventPostDeleteSuc.getPostInfo();
			if (null != postInfo) {
				adapter.removePost(postInfo);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void onEventMainThread(PraiseEvent praiseEvent) {
		// Applied when the event category is -1 or differs from this view's: a view with category
		// 3 acts on events from -1 and 1 but not from 3.
		if (null != praiseEvent
				&& (praiseEvent.getCategory() == -1 || praiseEvent.getCategory() != category)) {
			PostInfo postInfo = adapter.findPost(praiseEvent.getPostInfo());
			if (null != postInfo) {
				applyPraiseResult(0, postInfo, praiseEvent.getPraiseCount(),
						praiseEvent.isPraised());
			}
		}
	}

	/**
	 * 评论消息接收
	 * 
	 * @param eventCommentModify
	 */
	public void onEventMainThread(EventCommentModify eventCommentModify) {
		if (null != eventCommentModify) {
			PostInfo postInfo = new PostInfo();
			Post post = new Post();
			post.setPostId(eventCommentModify.nPostId);
			postInfo.setPost(post);
			PostInfo post_info = adapter.findPost(postInfo);
			if (null != post_info) {
				// Comments are handled as in TimelineFragment: type 0 raises the count and appends
				// only while fewer than 3 are shown, and type 1 replaces the list and lowers the
				// count, never below 0.
				commentList = post_info.getPostCommentList();
				if (null == commentList) {
					commentList = new ArrayList<PostComment>(3);
				}
				if (eventCommentModify.nCommentType == 0) {
					// 增量评论
					if (eventCommentModify.postComment != null) {
						post_info.getPost().setPostCommentCount(
								post_info.getPost().getPostCommentCount() + 1);
						if (commentList.size() < 3) {
							commentList.add(eventCommentModify.postComment);
						}
						post_info.setPostCommentList(commentList);
						adapter.notifyDataSetChanged();
					}
				} else if (eventCommentModify.nCommentType == 1) {
					// 全量评论
					post_info
							.setPostCommentList(new ArrayList<PostComment>(
									eventCommentModify.mLastPostComment));
					if (post_info.getPost().getPostCommentCount() > 0) {
						post_info.getPost().setPostCommentCount(
								post_info.getPost().getPostCommentCount() - 1);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public interface MessageListener {
		public void onMessage(String message);
	}

	/**
	 * onDataLoaded is called from applyPraiseResult with the full post list after each praise
	 * result.
	 */
	public interface LoadListener {
		public void onStart();

		public void onDataLoaded(ArrayList<PostInfo> posts);

		public void onEnd();
	}

	/**
	 * Holds one praise result in public fields; as an inner class, each instance is bound to a
	 * TimelineListView.
	 */
	@SuppressWarnings("unused")
	public class PraiseUpdate {
		public int resultCode;
		public PostInfo postInfo;
		public int praiseCount;
		public boolean praised;

		public PraiseUpdate(int resultCode, PostInfo postInfo,
				int praiseCount, boolean praised) {
			this.resultCode = resultCode;
			this.postInfo = postInfo;
			this.praiseCount = praiseCount;
			this.praised = praised;
		}
	}

	/**
	 * Built with this during construction and attached to the list in initView.
	 */
	private XListView.OnXListViewListener listViewListener = new TimelineRefreshListener(
			this);

	private AbsListView.OnScrollListener scrollListener = new TimelineScrollListener2(this);

	private CustomXListView.OnCustomListListener customListListener = new TimelineLoadMoreListener(
			this);

	private TimelineAdapter.TimelineListener adapterListener = new TimelineActionHandler(this);
}
