/*
 * Shows one category's timeline of posts in a pull-to-refresh list, with an ad banner above it and
 * a chooser for starting a new post. onCreate reads the category, builds the PostApi loader and
 * registers on EventBus. onCreateView inflates the view once, and initViews wires the adapter and
 * listeners and then fills the list and banner from the local store. On resume or login, the
 * timeline refresh and the ad query each start at most once, gated by the timelineSynced and
 * adsSynced flags. Outside listener and callback classes reach private state through the static
 * accessors and hand results back through runnables run on the UI thread, while EventBus handlers
 * edit the adapter's posts in place.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.AdvertOperationInfo;
import com.norbenex.client.business.go.metadata.EventCommentModify;
import com.norbenex.client.business.go.metadata.EventTimeLineDelete;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.metadata.ReqDetailParam;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.metadata.ReqAdvParam;
import com.norbenex.client.metadata.UserInfo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import unnamed.AdvertPagerAdapter;
import unnamed.AdvertQueryCallback;
import unnamed.DataHelperImpl;
import unnamed.HistorySyncCallback;
import unnamed.LastItemVisibleListener;
import unnamed.LoadMoreFinishRunnable;
import unnamed.LoadMoreResultRunnable;
import unnamed.LoginEvent;
import unnamed.Logger;
import unnamed.PostActionListener;
import unnamed.PostApi;
import unnamed.PraiseCallback;
import unnamed.PraiseEvent;
import unnamed.PraiseResultRunnable2;
import unnamed.TimelineAdapter;
import unnamed.TimelineLayoutListener;
import unnamed.TimelineScrollListener;
import unnamed.TimelineSyncCallback;
import unnamed.TimelineUpdateEvent;
import unnamed.TitleBannerRunnable;
import unnamed.UserManager;
import unnamed.XListViewRefreshListener;

/**
 * Implements OnClickListener so that onClick handles the share button, the chooser overlay and the
 * three source buttons.
 */
public class TimelineFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Log tag for every Logger call here, also handed out through getLogTag.
	 */
	private String tag = getClass().getSimpleName();

	// ads
	private AdvertPagerAdapter adsAdapter;
	private CustomerViewPager titlePager;
	private CirclePageIndicator titleIndicator;

	/**
	 * Outer pager set through setViewPager; it must be set before onCreateView, because initViews
	 * passes it to titlePager.setParentPager, which otherwise gets null.
	 */
	private ViewPager viewPager;

	/**
	 * When getCachedView returns a view, it is reused and initViews is skipped, so listeners and
	 * cached data are not wired a second time.
	 */
	private View rootView;

	private CustomXListView listView;
	private ImageButton createSharingButton;
	private TimelineAdapter adapter;

	/**
	 * 是否在加载更多
	 */
	private boolean loadingMore = false;
	/**
	 * 最新的timline是否同步了
	 */
	private int timelineSynced = 0;
	/**
	 * 最新的广告是否同步了
	 */
	private int adsSynced = 0;

	/** 查询的历史数据条数 */
	private final int pageSize = 10;

	/** 时间线列表评论（根据nCommentType判断是全量评论或是增量评论） */
	private List<PostComment> commentList = null;

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * Chooser overlay: the create button shows it, and tapping it, pressing back or launching a
	 * new sharing hides it again.
	 */
	private RelativeLayout imgChooseLayout;
	private ImageButton galleryButton;
	private ImageButton cameraButton;
	private ImageButton recordButton;

	/**
	 * Stored through setSlideDistance by a listener class; hideView and showView move views by
	 * this many pixels, so while it is 0 they change visibility without moving anything.
	 */
	private int slideDistance;
	private RelativeLayout friendsStatusContainer;

	/**
	 * Created in onCreate and used both for post-list queries (newest and history) and for the
	 * advert query.
	 */
	private PostApi timelineLoader;
	/**
	 * Read from the fragment arguments in onCreate; it scopes queries, cache reads and writes, and
	 * which EventBus events are acted on.
	 */
	private int category;

	// ///////////////////////////////////////////////////////////////////////////
	// accessors for the listener and callback classes
	// ///////////////////////////////////////////////////////////////////////////

	public static int setSlideDistance(TimelineFragment fragment,
			int slideDistance) {
		// The static accessors below let the listener and callback classes reach private fields
		// and methods; each setter returns the value it stored.
		fragment.slideDistance = slideDistance;
		return slideDistance;
	}

	public static RelativeLayout getFriendsStatusContainer(
			TimelineFragment fragment) {
		return fragment.friendsStatusContainer;
	}

	public static AdvertPagerAdapter setAdsAdapter(TimelineFragment fragment,
			AdvertPagerAdapter adsAdapter) {
		fragment.adsAdapter = adsAdapter;
		return adsAdapter;
	}

	public static void applyPraiseResult(TimelineFragment fragment,
			int errorCode, PostInfo postInfo, int praisedCount,
			boolean praised) {
		fragment.applyPraiseResult(errorCode, postInfo, praisedCount, praised);
	}

	public static void loadMore(TimelineFragment fragment, long currentMinKey) {
		fragment.loadMore(currentMinKey);
	}

	public static void showView(TimelineFragment fragment, View v) {
		fragment.showView(v);
	}

	public static void startSharingDetail(TimelineFragment fragment,
			PostInfo info, PostComment latestCommentEntry,
			boolean showComment, boolean postDeletable, boolean postReportable) {
		fragment.startSharingDetail(info, latestCommentEntry, showComment,
				postDeletable, postReportable);
	}

	public static void startHomePage(TimelineFragment fragment, UserInfo user) {
		fragment.startHomePage(user);
	}

	public static void showMessage(TimelineFragment fragment, String message,
			int code) {
		fragment.showMessage(message, code);
	}

	public static void saveAds(TimelineFragment fragment, ArrayList adList) {
		fragment.saveAds(adList);
	}

	public static void onLoadNewestComplete(TimelineFragment fragment,
			ArrayList postInfoList, int errorCode) {
		fragment.onLoadNewestComplete(postInfoList, errorCode);
	}

	public static boolean setLoadingMore(TimelineFragment fragment,
			boolean loadingMore) {
		fragment.loadingMore = loadingMore;
		return loadingMore;
	}

	public static int getSlideDistance(TimelineFragment fragment) {
		return fragment.slideDistance;
	}

	public static int setAdsSynced(TimelineFragment fragment, int adsSynced) {
		fragment.adsSynced = adsSynced;
		return adsSynced;
	}

	public static void hideView(TimelineFragment fragment, View v) {
		fragment.hideView(v);
	}

	public static void displayMessage(TimelineFragment fragment,
			String message, int code) {
		// Like notifyMessage and reportMessage, passes the call unchanged to showMessage, where
		// code is used as the Toast gravity.
		fragment.showMessage(message, code);
	}

	public static void showAds(TimelineFragment fragment,
			ArrayList promotionList) {
		fragment.showAds(promotionList);
	}

	public static void onLoadMoreComplete(TimelineFragment fragment,
			ArrayList historyPosts, int errorCode) {
		fragment.onLoadMoreComplete(historyPosts, errorCode);
	}

	public static int setTimelineSynced(TimelineFragment fragment,
			int timelineSynced) {
		fragment.timelineSynced = timelineSynced;
		return timelineSynced;
	}

	public static CustomXListView getListView(TimelineFragment fragment) {
		return fragment.listView;
	}

	public static void notifyMessage(TimelineFragment fragment,
			String message, int code) {
		fragment.showMessage(message, code);
	}

	public static void saveLocalCache(TimelineFragment fragment,
			ArrayList postList) {
		fragment.saveLocalCache(postList);
	}

	public static String getLogTag(TimelineFragment fragment) {
		return fragment.tag;
	}

	public static void reportMessage(TimelineFragment fragment,
			String message, int code) {
		fragment.showMessage(message, code);
	}

	public static int getCategory(TimelineFragment fragment) {
		return fragment.category;
	}

	public static int getAdsSynced(TimelineFragment fragment) {
		return fragment.adsSynced;
	}

	public static AdvertPagerAdapter getAdsAdapter(TimelineFragment fragment) {
		return fragment.adsAdapter;
	}

	public static CustomerViewPager getTitlePager(TimelineFragment fragment) {
		return fragment.titlePager;
	}

	public static CirclePageIndicator getTitleIndicator(
			TimelineFragment fragment) {
		return fragment.titleIndicator;
	}

	public static void loadNewest(TimelineFragment fragment) {
		fragment.loadNewest();
	}

	public static TimelineAdapter getAdapter(TimelineFragment fragment) {
		return fragment.adapter;
	}

	public static boolean isLoadingMore(TimelineFragment fragment) {
		return fragment.loadingMore;
	}

	public static PostApi getTimelineLoader(TimelineFragment fragment) {
		return fragment.timelineLoader;
	}

	// constructor
	public TimelineFragment() {
	}

	/**
	 * The category goes into the arguments Bundle under the key onCreate reads back, so it is
	 * restored along with the fragment.
	 */
	public static TimelineFragment newInstance(int category) {
		TimelineFragment f = new TimelineFragment();

		// Supply the category as an argument.
		Bundle args = new Bundle();
		args.putInt("TimelineFragment.category", category);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loaderListener is a field initializer, so it already holds a PraiseCallback when this
		// runs.
		timelineLoader = new PostApi(getActivity(), loaderListener);
		category = getArguments().getInt("TimelineFragment.category");
		// Paired with unregister in onDestroy; while registered, the onEventMainThread methods
		// below receive events on the main thread.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(tag, "onCreateView");
		rootView = getCachedView();

		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_timeline);
			initViews();

		}// end of null == rootView.
		return rootView;
	}// end of onCreateView.

	@Override
	public boolean onBackPressed() {
		// Returns true to consume back while the chooser is open; otherwise the base class
		// decides.
		boolean ret = false;
		// hide the image chooser whenever user press back key.

		if (imgChooseLayout.getVisibility() == View.VISIBLE) {
			imgChooseLayout.setVisibility(View.GONE);
			ret = true;
		} else {
			ret = super.onBackPressed();
		}
		return ret;

	}

	private void initViews() {

		createSharingButton = (ImageButton) rootView
				.findViewById(R.id.btn_create_sharing);
		createSharingButton.setOnClickListener(this);

		imgChooseLayout = (RelativeLayout) rootView
				.findViewById(R.id.choose_img_layout);
		imgChooseLayout.setClickable(true);
		imgChooseLayout.setOnClickListener(this);

		galleryButton = (ImageButton) rootView
				.findViewById(R.id.btn_choose_from_gallery);
		galleryButton.setOnClickListener(this);

		cameraButton = (ImageButton) rootView
				.findViewById(R.id.btn_choose_from_camera);
		cameraButton.setOnClickListener(this);

		recordButton = (ImageButton) rootView
				.findViewById(R.id.btn_choose_from_record);
		recordButton.setOnClickListener(this);

		listView = (CustomXListView) rootView.findViewById(R.id.sharing_list);

		friendsStatusContainer = (RelativeLayout) rootView
				.findViewById(R.id.friends_status_container);
		friendsStatusContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new TimelineLayoutListener(this));

		// The adapter must exist before loadLocalCache at the end of this method, which fills it.
		adapter = new TimelineAdapter(getActivity());
		listView.setAdapter(adapter);
		// Post actions in list rows come back through adapterListener, which reaches this fragment
		// through the static accessors.
		adapter.setListener(adapterListener);

		listView.setXListViewListener(listViewListener);
		listView.setCustomListListener(customListListener);
		listView.setOnScrollListener(scrollListener);

		titlePager = (CustomerViewPager) rootView
				.findViewById(R.id.title_pager);
		titleIndicator = (CirclePageIndicator) rootView
				.findViewById(R.id.title_indicator);
		titlePager.setParentPager(viewPager);
		// Both run last because they need adapter and titlePager, which are set above.
		loadLocalCache();
		loadDefaultAds();
	}

	/**
	 * 滚动列表到顶
	 */
	public void scrollToTop() {
		// Safe to call before the views exist or after onDestroy has nulled adapter; with an empty
		// list there is nothing to scroll to.
		if (listView != null && adapter != null && adapter.getPostList() != null
				&& !(adapter.getPostList().isEmpty())) {
			listView.setSelection(0);
		}
	}

	@Override
	public void onClick(View v) {
		// Each source button opens NewSharingActivity with its own code (gallery 101, camera 102,
		// record 103), passed as the "param_img_res" extra.
		switch (v.getId()) {
		case R.id.btn_create_sharing:
			imgChooseLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.choose_img_layout:
			imgChooseLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_choose_from_camera:
			openNewSharing(102);
			break;
		case R.id.btn_choose_from_gallery:
			openNewSharing(101);
			break;
		case R.id.btn_choose_from_record:
			openNewSharing(103);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both calls are gated by their synced flags, so only the first resume that finds a
		// logged-in user starts network work.
		autoSyncTimeline();
		syncAds();
	}

	/**
	 * 自动同步最新的时间线
	 */
	private void autoSyncTimeline() {
		boolean loggedIn = false;
		if (null != getActivity()) {
			// With no UserManager instance, loggedIn stays false and no refresh starts.
			if (null != UserManager.peekInstance()) {
				loggedIn = (null != UserManager.peekInstance()) ? UserManager
						.peekInstance().isLoggedIn() : false;
			}
			if (0 == timelineSynced && loggedIn) {
				Logger.info(tag, "auto sync timeline.");
				// The flag is set before startRefresh, so later resumes and login events skip the
				// refresh until a callback class resets it through setTimelineSynced.
				timelineSynced = 1;
				listView.startRefresh();
			}
		}
	}

	/**
	 * 登陆事件
	 */
	public void onEventMainThread(LoginEvent event) {
		// Repeats the resume-time syncs; they run here if an earlier attempt was skipped because
		// the user was not logged in.
		Logger.info(tag, "login event.");
		autoSyncTimeline();
		syncAds();
	}

	/**
	 * 时间线消息事件
	 */
	public void onEventMainThread(TimelineUpdateEvent event) {

		// Timeline events are ignored while the user is logged out.
		if (!UserManager.peekInstance().isLoggedIn()) {
			// not login, ignore update from EventBus.
			return;
		}

		if (null != event) {
			int resultCategory = event.getCategory();
			PostInfo postInfo2 = event.getPostInfo();

			if (postInfo2 != null) {
				// A clone of the event's post goes into the adapter, not the event object itself;
				// the first posts then replace the category's local cache.
				PostInfo postInfo = postInfo2.clone();
				adapter.addPostToTop(postInfo);
				adapter.notifyDataSetChanged();
				listView.setSelection(0);
				ArrayList<PostInfo> posts = adapter.getFirstPosts();

				if (null != posts) {
					saveLocalCache(posts);
				}

			} else if (resultCategory == -1 || resultCategory != category) {
				// Reached only when the event carries no post: for example, a category 2 fragment
				// refreshes for event category -1 or 3 but not for 2.
				listView.startRefresh();
			}
		}
	}

	/**
	 * 赞更新消息事件
	 */
	public void onEventMainThread(PraiseEvent event) {
		// Praise events from this fragment's own category are ignored; for other categories the
		// matching post is updated with error code 0, meaning success.
		if (null != event && event.getCategory() != category) {
			PostInfo postInfo = adapter.findPost(event.getPostInfo());
			if (null != postInfo) {
				applyPraiseResult(0, postInfo, event.getPraiseCount(),
						event.isPraised());
			}
		}
	}

	/**
	 * 每次广告加载成功后，将结果存入数据库，用于下次显示结果
	 * 
	 * @param adList
	 */
	private void saveAds(ArrayList<AdvertOperationInfo> adList) {
		Logger.info(tag, "saveAds | in");
		// A null or empty result leaves the stored ads as they are.
		if (null == adList || 0 == adList.size()) {
			return;
		}
		DataHelperImpl dataHelper = new DataHelperImpl();
		dataHelper.getAdvertDelegate().queryAdvert(category);
		dataHelper.getAdvertDelegate().updateAdverts(adList, category);
		Logger.info(tag, "saveAds | out");
	}

	public void onEventMainThread(EventTimeLineDelete eventPostDeleteSuc) {
		if (null != eventPostDeleteSuc) {
			PostInfo postInfo = eventPostDeleteSuc.getPostInfo();
			if (null != postInfo) {
				// The deleted post leaves both the list and the local store, matched in the store
				// by post id.
				adapter.removePost(postInfo);
				adapter.notifyDataSetChanged();

				DataHelperImpl dataHelper = new DataHelperImpl();
				dataHelper.getMemberDelegate().deletePost(
						postInfo.getPost().getPostId());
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
			// findPost is given a probe PostInfo holding only the post id to find the adapter's
			// own instance.
			PostInfo postInfo = new PostInfo();
			Post post = new Post();
			post.setPostId(eventCommentModify.nPostId);
			postInfo.setPost(post);
			PostInfo post_info = adapter.findPost(postInfo);
			if (null != post_info) {
				// commentList keeps the last post's list that was touched; a post with no list
				// gets a new one that holds up to 3 comments.
				commentList = post_info.getPostCommentList();
				if (null == commentList) {
					commentList = new ArrayList<PostComment>(3);
				}
				// Type 0 adds one comment: the count always rises, but the comment is added only
				// while fewer than 3 are shown, so with 3 shown and a count of 10 the count
				// becomes 11 and the list stays the same.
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
					// Type 1 replaces the shown comments with a copy of mLastPostComment and
					// lowers the count by one, never below 0; any other type changes nothing.
					if (post_info.getPost().getPostCommentCount() > 0) {
						post_info.getPost().setPostCommentCount(
								post_info.getPost().getPostCommentCount() - 1);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate; adapter is nulled after its posts are cleared, which
		// the null check in scrollToTop handles.
		EventBus.getDefault().unregister(this);

		if (adapter != null) {
			adapter.clearPosts();
			adapter = null;
		}
	}

	/**
	 * 同步广告数据
	 */
	public void syncAds() {
		// Returns early with no UserManager or no current user; adsSynced is set before the query,
		// so repeat calls only log a warning until a callback resets it through setAdsSynced.
		if (null != getActivity()) {
			UserInfo userInfo = null;
			boolean isLoggedIn = false;

			// check login params.
			if (null == UserManager.peekInstance()
					|| null == UserManager.peekInstance().getCurrentUser()) {
				return;
			}
			isLoggedIn = UserManager.peekInstance().isLoggedIn();

			if (0 == adsSynced && isLoggedIn) {
				adsSynced = 1;
				userInfo = UserManager.peekInstance().getCurrentUser();
				ReqAdvParam param = new ReqAdvParam();
				param.setCategory(category);
				if (null != userInfo) {
					param.setProvince(userInfo.getProvince());
					param.setCity(userInfo.getCity());
				}
				// The province and city of the current user narrow the query; AdvertQueryCallback
				// receives the result.
				timelineLoader.queryAdvertList(getActivity(), param,
						new AdvertQueryCallback(this));

			} else {

				Logger.warn(tag, "syncAds | user not login or already in sync.");
			}
		}
	}

	/**
	 * 填充广告数据到标题条中
	 * 
	 * @param promotionList
	 */
	private void showAds(final ArrayList<AdvertOperationInfo> promotionList) {
		// The banner is filled on the UI thread by TitleBannerRunnable; nothing happens once the
		// fragment is detached.
		if (null != getActivity()) {
			getActivity().runOnUiThread(
					new TitleBannerRunnable(this, promotionList));
		}
	}

	/**
	 * 打开分享详情
	 */
	private void startSharingDetail(PostInfo info,
			PostComment latestCommentEntry, boolean showComment,
			boolean postDeletable, boolean postReportable) {
		Intent intent = new Intent(getActivity(),
				SharingDetailActivity.class);
		// All detail options travel as one ReqDetailParam under SharingDetailActivity.EXTRA_FLAG.
		ReqDetailParam param = new ReqDetailParam(info, latestCommentEntry,
				showComment, postDeletable, postReportable);
		intent.putExtra(SharingDetailActivity.EXTRA_FLAG, param);
		getActivity().startActivity(intent);
	}

	/**
	 * 加载本地缓存数据
	 */
	private void loadLocalCache() {
		Logger.info(tag, "loadLocalCache | in");

		ArrayList<PostInfo> postInfosCache = new ArrayList<PostInfo>();
		DataHelperImpl dataHelper = new DataHelperImpl();
		// The delegate receives the empty list and the category, and whatever the list holds
		// afterwards becomes the adapter's post list.
		dataHelper.getMemberDelegate().savePosts(postInfosCache, category);

		if (null != postInfosCache) {
			adapter.setPostList(postInfosCache);
			adapter.notifyDataSetChanged();
		}

		Logger.info(tag, "loadLocalCache | out");
	}

	/**
	 * 每次http加载结果后，将结果缓存到数据库，用于下次显示
	 * 
	 * @param postList
	 */
	private void saveLocalCache(ArrayList<PostInfo> postList) {
		Logger.info(tag, "saveLocalCache | in");
		if (null == postList || 0 == postList.size()) {
			return;
		}
		DataHelperImpl dataHelper = new DataHelperImpl();
		dataHelper.getMemberDelegate().queryPosts(category);
		// Like saveAds, this writes through a new DataHelperImpl under this category; an empty
		// result keeps the old cache.
		dataHelper.getMemberDelegate().updatePosts(postList, category);
		Logger.info(tag, "saveLocalCache | out");
	}

	private void loadDefaultAds() {
		Logger.info(tag, "loadDefaultAds | in");

		ArrayList<AdvertOperationInfo> adInfosCache = new ArrayList<AdvertOperationInfo>();
		DataHelperImpl dataHelper = new DataHelperImpl();
		dataHelper.getAdvertDelegate().insertAdverts(adInfosCache, category);

		// With no cached ads, one placeholder ad with null target and source URLs is shown so that
		// the banner still has a page.
		if (null != adInfosCache && adInfosCache.size() > 0) {
			showAds(adInfosCache);
		} else {
			Logger.info(tag, "loadDefaultAds | no cached ads, load default.");
			// add default ads.
			AdvertOperationInfo ad = new AdvertOperationInfo();
			ad.setTargetUrl(null);
			ad.setSourceUrl(null);
			ArrayList<AdvertOperationInfo> ads = new ArrayList<AdvertOperationInfo>();
			ads.add(ad);
			showAds(ads);
		}

		Logger.info(tag, "loadDefaultAds | out");
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Loader
	// ///////////////////////////////////////////////////////////////////////////
	/** 开始加载historyPosts */
	private void loadMore(long currentMinKey) {
		Logger.info(tag, "loadMore");
		// Only one history load runs at a time; loadingMore stays true until a callback class
		// clears it through setLoadingMore, and each load asks for pageSize (10) posts older than
		// currentMinKey.
		if (!loadingMore) {
			loadingMore = true;
			loadPosts(currentMinKey, pageSize);
		} else {
			Logger.warn(tag, "already in loading");
		}
	}

	/** 通知loadMore结果，空数据也要返回 */
	private void onLoadMoreComplete(ArrayList<PostInfo> historyPosts,
			int errorCode) {
		Logger.info(tag, "onLoadMoreComplete");
		if (null != getActivity()) {
			// Called for empty results too, so the UI-thread runnable can end the load-more state.
			getActivity().runOnUiThread(
					new LoadMoreFinishRunnable(this, errorCode, historyPosts));
		}
	}

	/** 加载更新 */
	private void loadNewest() {
		Logger.info(tag, "loadNewest");
		if (null != getActivity()) {
			// Key 0L asks for the newest page of 10; loadPosts makes the same query with the
			// current minimum key and a HistorySyncCallback.
			timelineLoader.queryPostList(getActivity(), null, category, 0L,
					pageSize, new TimelineSyncCallback(this));
		}
	}

	/** 通知loadNewest结果 */
	private void onLoadNewestComplete(ArrayList<PostInfo> postInfoList,
			int errorCode) {
		Logger.info(tag, "onLoadNewestComplete");
		if (null != getActivity()) {

			getActivity().runOnUiThread(
					new LoadMoreResultRunnable(this, errorCode, postInfoList));
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// navigate to other pages
	// ///////////////////////////////////////////////////////////////////////////

	private void openNewSharing(int sourceType) {
		Intent openUpload = new Intent(getActivity(), NewSharingActivity.class);
		openUpload.putExtra("param_img_res", sourceType);
		getActivity().startActivity(openUpload);
		// The chooser is closed once the new activity has been started.
		imgChooseLayout.setVisibility(View.GONE);
	}

	private void startHomePage(UserInfo user) {
		// A null user only logs a warning; no page opens.
		if (null == user) {
			Logger.warn(tag, "startHomePage | invalid user info");
		} else {
			Intent intent = new Intent(getActivity(),
					FriendInfoActivity.class);
			intent.putExtra("user", user);
			startActivity(intent);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// animation
	// ///////////////////////////////////////////////////////////////////////////

	private void hideView(View v) {
		// Slides the view up by slideDistance over 500 ms and then makes it GONE; a view that is
		// already hidden is left alone, so repeated scroll events don't restart the animation.
		if (v.getVisibility() == View.VISIBLE) {
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
					-slideDistance);
			anim.setDuration(500);
			v.startAnimation(anim);
			v.setVisibility(View.GONE);
		}
	}

	private void showView(View v) {
		// The reverse of hideView: the view slides down from -slideDistance into place and becomes
		// VISIBLE, but only if it was not already visible.
		if (v.getVisibility() != View.VISIBLE) {
			TranslateAnimation anim = new TranslateAnimation(0, 0,
					-slideDistance, 0);
			anim.setDuration(500);
			v.startAnimation(anim);
			v.setVisibility(View.VISIBLE);
		}
	}

	/** 加载历史数据 */
	private void loadPosts(long currentMinKey, int pageSize) {
		if (null != getActivity()) {
			timelineLoader.queryPostList(getActivity(), null, category,
					currentMinKey, pageSize, new HistorySyncCallback(this));
		}
	}

	/** 显示提示文字；gravity 为 0 时用默认位置 */
	private void showMessage(String message, int gravity) {
		// An empty message or a detached fragment shows nothing; a gravity of 0 keeps the Toast's
		// default position, and any other value, such as Gravity.CENTER, is applied with zero
		// offsets.
		if (getActivity() == null || android.text.TextUtils.isEmpty(message)) {
			return;
		}
		android.widget.Toast toast = android.widget.Toast.makeText(getActivity(), message,
				android.widget.Toast.LENGTH_SHORT);
		if (gravity != 0) {
			toast.setGravity(gravity, 0, 0);
		}
		toast.show();
	}

	/** 点赞结果 */
	private synchronized void applyPraiseResult(int errorCode,
			PostInfo postInfo, int praisedCount, boolean praised) {

		// The result is applied on the UI thread by PraiseResultRunnable2, which takes praised
		// before praisedCount.
		if (null != getActivity()) {
			getActivity().runOnUiThread(
					new PraiseResultRunnable2(this, errorCode, postInfo, praised, praisedCount));
		}
	}


	// ///////////////////////////////////////////////////////////////////////////
	// listeners
	// ///////////////////////////////////////////////////////////////////////////

	private XListView.OnXListViewListener listViewListener = new XListViewRefreshListener(
			this);

	/**
	 * These listener fields are built during construction with this, so they are set before
	 * onCreate and initViews use them.
	 */
	private AbsListView.OnScrollListener scrollListener = new TimelineScrollListener(this);

	private CustomXListView.OnCustomListListener customListListener = new LastItemVisibleListener(
			this);

	private TimelineAdapter.TimelineListener adapterListener = new PostActionListener(this);

	private PostApi.PraiseSyncListener loaderListener = new PraiseCallback(this);
}
