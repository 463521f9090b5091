/*
 * Shows one page of a ranking list: the category and request type come from its arguments, and a
 * pinned "me" row holds the current user's own rank. loadRanking sends a request of up to 50 rows.
 * ResponseHandler parses the JSON reply, and onResultsLoaded merges the rows into the shared
 * results list, lifting the current user's row out into myResult. It then hands the outcome to
 * RankingDataLoadTask on the UI thread. The many static accessors let the helper listener and task
 * classes read and change this fragment's private fields and call its private methods, such as
 * sliding the "me" container in and out and paging with sinceId.
 */
package com.norbenex.client.business.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.ranking.metadata.RankingResult;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.RankingDataLoadTask;
import unnamed.RankingItemSelectListener;
import unnamed.RankingLayoutListener;
import unnamed.RankingListAdapter;
import unnamed.RankingRefreshListener;
import unnamed.RankingResultClickListener;
import unnamed.RankingScrollListener;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.UserManager;

/**
 * 排行榜列表
 */
public class RankingFragment extends BaseFragment {

	private static final String tag = RankingFragment.class.getSimpleName();

	/**
	 * Replaced in onCreate by the arguments' value; if that key is absent, getString yields null
	 * and overwrites this default.
	 */
	private String rankType="queryAllRanking";
	/**
	 * 加载类型
	 */
	private int category;
	/**
	 * 加载page size
	 */
	private int pageSize=50;
	
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;
	/**
	 * 最小数据ID
	 */
	private long sinceId=0;
	/**
	 * 向上滑动的动画距离
	 */
	private int slideDistance;
	/**
	 * 当前用户排行榜信息
	 */
	private RankingResult myResult;
	/**
	 * 我的排行榜
	 */
	private LinearLayout myRankingContainer;
	/**
	 * 排行数据集合
	 */
	private List<RankingResult> results;
	/**
	 * 排行数据的请求器
	 */
	private RequestSender requester;
	/**
	 * 排行数据列表
	 */
	private CustomXListView listView;
	/**
	 * 排行榜数据adapter
	 */
	private RankingListAdapter adapter;
	/**
	 * 排行榜数据列表为空时的显示界面
	 */
	private EmptyView emptyView;
	/**
	 * 昵称、距离、城市、排名
	 */
	private TextView nickText,distanceText,cityText,rankText;
	/**
	 * 性别图标、用户头像
	 */
	private ImageView genderIcon,iconImage;
	/**
	 * 界面root view
	 */
	private View rootView;
	/**
	 * 显示用户头像的配置
	 */
	private DisplayImageOptions displayOptions;
	
	/**
	 * Static accessors like this one take the fragment explicitly so outside helper classes can
	 * reach private state; this one stores and echoes back the slide distance.
	 */
	public static int setSlideDistance(RankingFragment rankingFragment, int distance) {
		rankingFragment.slideDistance=distance;
		return distance;
	}

	/**
	 * Stores the paging cursor sent as "sinceId" by the next loadRanking call and returns it
	 * unchanged.
	 */
	public static long setSinceId(RankingFragment rankingFragment, long minId) {
		rankingFragment.sinceId=minId;
		return minId;
	}

	public static RankingListAdapter getAdapter(RankingFragment rankingFragment) {
		return rankingFragment.adapter;
	}

	/**
	 * Passes both ints, in the same order, to setLoadMoreEnabled, whose first parameter is the
	 * data size and second the result code.
	 */
	public static void updateLoadMore(RankingFragment rankingFragment, int resultCode,int result) {
		rankingFragment.setLoadMoreEnabled(resultCode,result);
	}

	public static void showView(RankingFragment rankingFragment, View container) {
		rankingFragment.slideInView(container);
	}

	public static void openUserInfoOf(RankingFragment rankingFragment, RankingResult rankingResult) {
		rankingFragment.openUserInfo(rankingResult);
	}

	public static void triggerLoad(RankingFragment rankingFragment) {
		rankingFragment.loadRanking();
	}

	public static void bindResultTo(RankingFragment rankingFragment, RankingResult rankingResult) {
		rankingFragment.bindResult(rankingResult);
	}

	public static void hideView(RankingFragment rankingFragment, View container) {
		rankingFragment.slideOutView(container);
	}

	public static LinearLayout getMyRankingContainer(RankingFragment rankingFragment) {
		return rankingFragment.myRankingContainer;
	}

	public static int getSlideDistance(RankingFragment rankingFragment) {
		return rankingFragment.slideDistance;
	}

	public static CustomXListView getListView(RankingFragment rankingFragment) {
		return rankingFragment.listView;
	}

	public static EmptyView getEmptyView(RankingFragment rankingFragment) {
		return rankingFragment.emptyView;
	}

	/**
	 * Returns the live, raw-typed list itself, so changes by callers affect this fragment's data.
	 */
	public static List getResults(RankingFragment rankingFragment) {
		return rankingFragment.results;
	}

	public static RankingResult getMyResult(RankingFragment rankingFragment) {
		return rankingFragment.myResult;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //取得界面参数
        category = getArguments().getInt("RankingFragment.category", 0);
        rankType = getArguments().getString("RankingFragment.type");
        
		//初始化变量
		requester = new DataHelperImpl();
		results = new ArrayList<RankingResult>();
		displayOptions = DisplayImageOptionsFactory.userIconOptions();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(tag, "onCreateView");
		// A cached root from BaseFragment skips inflation and initViews, but loadRanking still
		// runs on every view creation and sends another request with the current sinceId.
		rootView=getCachedView();
		if(rootView==null){
			rootView=inflateView(inflater, R.layout.fragment_ranking_list);
			initViews();
		}
		loadRanking();
		
		return rootView;
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		//初始化数据列表，自定义数据显示view
		myRankingContainer = (LinearLayout) rootView.findViewById(R.id.my_ranking_container);
		// Pull-to-load and pull-to-refresh both start off; load-more is turned on later by
		// setLoadMoreEnabled.
		listView = (CustomXListView) rootView.findViewById(R.id.listview);
		//关闭加载更多
		listView.setPullLoadEnable(false);
		//关闭下拉刷新
		listView.setPullRefreshEnable(false);
		
		// The empty view shows a loading message and is added to the list's parent so the list can
		// show it while the adapter is empty.
		emptyView=new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		
		adapter = new RankingListAdapter(getActivity());
        listView.setAdapter(adapter);
        //刷新监听器
        listView.setXListViewListener(new RankingRefreshListener(this));
        //列表数据点击监听器
        adapter.setItemClickListener(new RankingItemSelectListener(this));
        //初始化我的排行榜高度变化监听器
        myRankingContainer.getViewTreeObserver().addOnGlobalLayoutListener(new RankingLayoutListener(this));
        //初始化列表滚动监听器
        listView.setOnScrollListener(scrollListener);
        //初始化我的排行榜数据
        nickText = (TextView) rootView.findViewById(R.id.ranking_list_item_nick);
        iconImage = (ImageView) rootView.findViewById(R.id.ranking_list_item_icon);
        distanceText = (TextView) rootView.findViewById(R.id.ranking_list_distance);
        rankText = (TextView) rootView.findViewById(R.id.ranking_list_ranking);
        genderIcon = (ImageView) rootView.findViewById(R.id.ranking_list_gender);
        cityText = (TextView) rootView.findViewById(R.id.ranking_list_item_city);
        //隐藏分割线
        rootView.findViewById(R.id.ranking_list_divide).setVisibility(View.INVISIBLE);
        //更新排行榜数据
        rankText.setTextColor(getActivity().getResources().getColor(R.color.skin_color));
        nickText.setText("我");
        // A placeholder row with rank -1 and distance 0 renders as "--" and "0km" until the server
        // returns the user's real row.
        RankingResult myRanking=new RankingResult();
        myRanking.setDistance(0.0);
        myRanking.setRank(-1);
        // City, gender, id and icon are filled only when a current user exists; otherwise userInfo
        // stays null and mergeResults will not look for the user.
        if(UserManager.peekInstance()!=null&&UserManager.peekInstance().getCurrentUser()!=null){
        	userInfo=UserManager.peekInstance().getCurrentUser();
        	myRanking.setCity(userInfo.getCity());
        	myRanking.setGender(userInfo.getGender());
        	myRanking.setUserId(userInfo.getId());
        	myRanking.setIcon(userInfo.getIcon());
        }
        //绑定排行榜数据
        bindResult(myRanking);
	}

	/**
	 * 列表滚动监听器
	 */
	private AbsListView.OnScrollListener scrollListener=new RankingScrollListener(this);
	
	private void bindResult(RankingResult rankingResult) {
		if (rankingResult != null) {
			// Distance is formatted with the "###" pattern and given a "km" suffix.
			String distance = StringUtils.formatNumber(rankingResult.getDistance(), "###");
			distanceText.setText(distance+"km");
			cityText.setText(rankingResult.getCity());
			// Gender "1" selects the woman icon; any other value, including null, selects the man
			// icon.
			int genderDrawable = "1".equals(rankingResult.getGender()) ? R.drawable.woman_icon : R.drawable.man_icon;
			genderIcon.setImageResource(genderDrawable);
			//设置头像
			String url=rankingResult.getIcon();
			// An empty URL skips loading, so whatever image the view already holds stays.
			if(StringUtils.isNotEmpty(url)){
				ImageLoader.getInstance().displayImage(
					url,
					iconImage, 
					displayOptions);
			}
			//如果排名是-1，说明没有排名
			if(rankingResult.getRank()==-1){
				rankText.setText("--");
			}else{
				rankText.setText(String.valueOf(rankingResult.getRank()));
			}
			//设置头像点击监听
			iconImage.setOnClickListener(new RankingResultClickListener(this,rankingResult));
		}
	}

	/**
	 * 将View向上滑动隐藏
	 */
	private void slideOutView(View view) {
		// Only a visible view is animated: it moves up by slideDistance over 500 ms and is set to
		// GONE at the start of the animation.
		if (view.getVisibility() == View.VISIBLE) {
			Animation animation = new TranslateAnimation(0, 0, 0, -slideDistance);
		 	animation.setDuration(500);
		 	view.startAnimation(animation);
			view.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 将View向下滑动显示
	 */
	private void slideInView(View view) {
		// The reverse of slideOutView: a hidden view is set visible and slides down from
		// -slideDistance to its place.
		if (view.getVisibility() != View.VISIBLE) {
			Animation animation = new TranslateAnimation(0, 0, -slideDistance, 0);
		 	animation.setDuration(500);
		 	view.startAnimation(animation);
			view.setVisibility(View.VISIBLE);
		}
	}
	
	private void loadRanking() {
		//设置数据接收回调
		requester.setConnectionListener(new ResponseHandler());
		//创建请求消息
		RqstMsg requestMessage = new RqstMsg();
		// Each request gets a fresh id and goes to the server_url string resource with the ranking
		// request type.
		requestMessage.setTag(DataHelperImpl.nextRequestId());
		requestMessage.setDstAddress(getActivity().getResources().getString(R.string.server_url));
		requestMessage.setRqstType(rankType);
		Map<String, Object> data = new HashMap<String, Object>();
		// The payload carries category, paging cursor and page size; for example, the first "本周"
		// page sends category 1, sinceId 0, pageSize 50.
		data.put("category", category);
		data.put("sinceId", sinceId);
		data.put("pageSize", pageSize);
		requestMessage.setData(requestMessage.toServiceString(data));
		//发送请求
		requester.send(requestMessage);
	}
	
	/**
	 * 添加排行榜结果，返回加入后的排行榜数据长度
	 */
	private int mergeResults(List<RankingResult> results) {
		// The size is read before the user's row is removed, so the returned count includes it: 50
		// new rows containing the user give 50, while the list keeps 49.
		this.results.addAll(results);
		int lastIndex=this.results.size();
		if(userInfo==null||results==null){
			return lastIndex;
		}
		//遍历查找当前用户
		for (int i = 0; i < this.results.size(); i++) {
			// Null rows are skipped; only the first row whose user id matches is cloned into
			// myResult and removed.
			if(this.results.get(i)==null){
				continue;
			}
			if(this.results.get(i).getUserId()==userInfo.getId()){
				//保存当前用户信息
				myResult=this.results.get(i).clone();
				//移除当前用户
				this.results.remove(i);
				break;
			}
		}
		return lastIndex;
	}
	
	/**
	 * 加载到数据后
	 * @param code 加载状态码
	 * @param results 加载到的结果
	 */
	private void onResultsLoaded(int code,List<RankingResult> results){
		// A fragment no longer attached to an activity drops the response.
		if(getActivity()==null){
			return;
		}
		int count=0;
		// An empty or null reply gives a count of 0 and leaves the list untouched.
		if(results == null || results.isEmpty()){
			count=0;
		}else{
			count=mergeResults(results);
		}
		// The code, the raw parsed list and the merged count go to RankingDataLoadTask, which runs
		// on the UI thread.
		getActivity().runOnUiThread(new RankingDataLoadTask(this, code, results, count));
	}
	
	/**
	 * 设置加载更多是否可见
	 * @param dataSize 加载到的数据量
	 * @param resultCode 加载的结果
	 */
	private void setLoadMoreEnabled(int dataSize,int resultCode){
		// Load-more is enabled only for a full page and a code below 50; for example 50 rows with
		// code 0 enable it, while 30 rows disable it.
		if(dataSize>=pageSize&&resultCode<50){
			//加载更多
			listView.setPullLoadEnable(true);
		}else{
			//不需加载更多
			listView.setPullLoadEnable(false);
		}
	}
	
    /**
     * 打开用户个人信息
     */
    private void openUserInfo(RankingResult result) {
    	if(getActivity()==null){
    		return;
    	}
    	// A null row is only logged and opens nothing.
    	if(result==null){
    		Logger.error(tag, "ranking | invalid user info");
    	}else{
    		// Only the row's id, nickname, icon and gender are copied into the UserInfo passed to
    		// FriendInfoActivity.
    		UserInfo userInfo=new UserInfo();
    		userInfo.setId(result.getUserId());
    		userInfo.setNickName(result.getNickName());
    		userInfo.setIcon(result.getIcon());
    		userInfo.setGender(result.getGender());
    		Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
    		intent.putExtra("user", userInfo);
    		startActivity(intent);
    	}
	}
	
	/**
	 * 统计到的排行榜结果信息响应
	 */
	class ResponseHandler implements ResponseCallback{

		@Override
		public int onResponse(RespMsg response) {
			// The code and raw string are logged before parsing.
			int code=response.getRespCode();
			Logger.info(tag, "code:"+code+",str:"+response.getStrData());
			//解析加载到的数据
            List<RankingResult> result = null;
            // A non-zero code or empty body yields null; a parse failure also leaves null after
            // printing the stack trace.
            if(code!=0||StringUtils.isEmpty(response.getStrData())){
            	result = null;
            }else{
            	try {
                    result = JSON.parseArray(response.getStrData(),RankingResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			//更新界面
			onResultsLoaded(code, result);
			// Always returns 0, whatever the response code or parse result.
			return 0;
		}
	}
}
