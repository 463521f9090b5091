/*
 * Lists the user's past exercises page by page and lets one be picked to start a new exercise. On
 * first view creation it builds the list, empty view and adapter, then reads a total count from
 * the data source. A positive count starts LoadHistoryTask on a new thread; otherwise the empty
 * view shows a no-cycling message. Loaded pages come back through showHistory, which posts
 * ShowHistoryTask to the UI thread, and updateLoadState then advances the paging offset. The
 * static accessors let those task and listener classes read and change loading, offset, hasMore
 * and the adapter.
 */
package com.norbenex.client.business.cyclingline;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;

import unnamed.DataHelperImpl;
import unnamed.ExerciseListAdapter2;
import unnamed.HistoryItemListener;
import unnamed.HistoryListListener;
import unnamed.LoadHistoryTask;
import unnamed.Logger;
import unnamed.RequestSender;
import unnamed.ShowHistoryTask;
import unnamed.StartExerciseTask;
import unnamed.UserInfoProvider;

public class CyclingLineHistorySelectFragment  extends BaseFragment {
	private static final String TAG = CyclingLineHistorySelectFragment.class.getSimpleName();
	private View rootView;
	private CustomXListView listView;
	
    private EmptyView emptyView;
   
    private ExerciseListAdapter2 adapter;
    
    private RequestSender dataSource;
    
	/**
	 * Total number of records, compared with the adapter's item count to decide whether more pages
	 * exist.
	 */
	private int totalCount;
	private boolean loading = false;
	/**
	 * Zero-based index of the next page; offset is derived from it as pageIndex * 50.
	 */
	private int pageIndex;
	private int offset = 0;
	private boolean hasMore = true;
	
	// 以下静态方法供回调类访问本页面
	public static boolean isLoading(CyclingLineHistorySelectFragment fragment) {
		return fragment.loading;
	}
	
	public static void setLoading(CyclingLineHistorySelectFragment fragment, boolean loading) {
		fragment.loading = loading;
	}
	
	public static RequestSender getDataSource(CyclingLineHistorySelectFragment fragment) {
		return fragment.dataSource;
	}
	
	public static int getOffset(CyclingLineHistorySelectFragment fragment) {
		return fragment.offset;
	}
	
	public static boolean hasMore(CyclingLineHistorySelectFragment fragment) {
		return fragment.hasMore;
	}
	
	public static ExerciseListAdapter2 getAdapter(CyclingLineHistorySelectFragment fragment) {
		return fragment.adapter;
	}
	
	public static CustomXListView getListView(CyclingLineHistorySelectFragment fragment) {
		return fragment.listView;
	}
	
	public static void startLoadThread(CyclingLineHistorySelectFragment fragment) {
		fragment.startLoadThread();
	}
	
	public static void showHistory(CyclingLineHistorySelectFragment fragment, ArrayList<UserExerciseInfo> list) {
		fragment.showHistory(list);
	}
	
	public static void updateLoadState(CyclingLineHistorySelectFragment fragment) {
		fragment.updateLoadState();
	}
	
	public static void startExercise(CyclingLineHistorySelectFragment fragment, UserExerciseInfo history) {
		fragment.startExercise(history);
	}
	
	public CyclingLineHistorySelectFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataSource = new DataHelperImpl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(CyclingLineHistorySelectFragment.TAG, "onCreateView");
		// A cached view is reused as is, so the list setup and the count query run only when a
		// view is first built.
		rootView = getCachedView();
    	if (null == rootView) {
    		rootView = inflateView(inflater, R.layout.cyclingline_fragment);
    		initViews();
    		initTotalCount();
    	}
		return rootView;
	}
	
	private void initViews(){
		listView = (CustomXListView)rootView.findViewById(R.id.listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
      
		emptyView = new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		// This loading message stays until data arrives, or until initTotalCount replaces it when
		// there is nothing to show.
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
      
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
      
		adapter = new ExerciseListAdapter2(getActivity());
		listView.setAdapter(adapter);
      
		listView.setXListViewListener(new HistoryListListener(this));
      
		adapter.setItemListener(new HistoryItemListener(this));
	}
	
	private void initTotalCount(){
	    // Stays -1 when no user info provider is available.
	    long domainId = -1;
	    if(UserInfoProvider.getInstance() != null){
	        domainId = UserInfoProvider.getInstance().getUserId();
	    }
        // The return value of removeExercises(domainId, -1) is taken as the total count; zero or
        // below is treated as no history.
        totalCount = dataSource.getExerciseInfoDelegate().removeExercises(domainId ,-1);
        if( totalCount > 0 ){
            startLoadThread();
        }
        else{
            emptyView.setMessage(getString(R.string.cycling_no_cycling_tip));
        }
	}
	
	private void startLoadThread(){
		// The task runs off the UI thread, so it hands results back through showHistory rather
		// than touching views.
		new Thread(new LoadHistoryTask(this)).start();
	}
	
	private void showHistory(final ArrayList<UserExerciseInfo> list){
		Activity activity = getActivity();
		// A null activity means the fragment is no longer attached, and the list is then dropped.
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new ShowHistoryTask(this, list));
	}
	
	private void updateLoadState(){
		Logger.info(CyclingLineHistorySelectFragment.TAG,"mTotalCount:"+totalCount+","+"mHistoryDataAdapter.getCount():"+adapter.getCount());
		// Example: with totalCount 120 and 50 items shown, pageIndex goes from 0 to 1 and offset
		// becomes 50. Once the adapter holds 120 items, hasMore becomes false and pull-to-load is
		// turned off.
		if(totalCount > adapter.getCount()){
			pageIndex++;
			offset = pageIndex * 50;
			hasMore = true;
			listView.setPullLoadEnable(true);
		}else{
			hasMore = false;
			listView.setPullLoadEnable(false);
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void startExercise(UserExerciseInfo history){
        // A null history does nothing, and no progress dialog is shown.
        if(history != null){
            showProgressDialog();
            SelectExeRouteInfo selectInfo = new SelectExeRouteInfo();
            ExerciseRoute route = new ExerciseRoute();
            // A record of type 1 must be a UserTeamExerciseInfo, because it is cast to that type
            // so the team name can serve as the route name.
            if(history.getType() == 1){
                UserTeamExerciseInfo teamHis = (UserTeamExerciseInfo)history;
                route.setRouteName(teamHis.getTeamName());
            }
            else{
                route.setRouteName(history.getTitle());
            }
            
            route.setDistance(history.getDistance());
            route.setUpgradeDistance(history.getUpgradeDistance());
            selectInfo.setRouteInfo(route);
            // Only the name, distance and upgrade distance are copied into the route before
            // StartExerciseTask is started.
            new StartExerciseTask(this, history, selectInfo).start();
        }
    }
}
