/*
 * A fragment that lists past cycling records so the user can pick one as an exercise route. The
 * total count is fetched once, on the first view creation; pages are then loaded on a new thread
 * by CyclingLineHistoryLoadTask and shown by CyclingLineHistoryUpdateTask posted to the UI thread.
 * The paging state (hasMore, pageIndex, offset) and the refresh flag are shared with the task and
 * listener classes through static accessors. Picking an item builds a SelectExeRouteInfo and hands
 * it to CyclingLineCopyThread.
 */
package com.norbenex.client.business.exercise;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;

import unnamed.CyclingLineCopyThread;
import unnamed.CyclingLineHistoryLoadTask;
import unnamed.CyclingLineHistoryRefreshListener;
import unnamed.CyclingLineHistorySelectListener;
import unnamed.CyclingLineHistoryUpdateTask;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.ExerciseListAdapter2;
import unnamed.CyclingManager;
import unnamed.Logger;
import unnamed.TeamManager;

public class CyclingLineHistorySelectFragment extends BaseFragment  {
    private static final String LOG_TAG = CyclingLineHistorySelectFragment.class.getSimpleName();
    private View rootView;
    private CustomXListView listView;
    private ExerciseListAdapter2 adapter; 
    private RequestSender historyRepo;
    /**
     * Read and written by the task and listener classes through isRefresh and setRefresh.
     */
    private boolean isRefresh = false;
    private boolean hasMore ;
    /**
     * Total number of history records, fixed in loadCount; loadNextPage compares it with the
     * adapter's count.
     */
    private int totalCount;
    private int pageIndex;
    /**
     * Start position of the next page, equal to pageIndex × 50.
     */
    private int offset;
    private EmptyView emptyView;

    // Entry points used by the listener and task classes
    public static void selectRoute(CyclingLineHistorySelectFragment fragment, UserExerciseInfo exercise) {
        fragment.selectRoute(exercise);
    }

    public static void showToast(CyclingLineHistorySelectFragment fragment, String message, int duration) {
        fragment.showToast(message);
    }

    public static void showHistory(CyclingLineHistorySelectFragment fragment, ArrayList<UserExerciseInfo> datas) {
        fragment.showHistory(datas);
    }

    public static boolean hasMore(CyclingLineHistorySelectFragment fragment) {
        return fragment.hasMore;
    }

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setRefresh(CyclingLineHistorySelectFragment fragment, boolean refresh) {
        fragment.isRefresh = refresh;
        return refresh;
    }

    public static void loadPage(CyclingLineHistorySelectFragment fragment) {
        fragment.loadPage();
    }

    public static boolean isRefresh(CyclingLineHistorySelectFragment fragment) {
        return fragment.isRefresh;
    }

    public static int getOffset(CyclingLineHistorySelectFragment fragment) {
        return fragment.offset;
    }

    public static RequestSender getHistoryRepo(CyclingLineHistorySelectFragment fragment) {
        return fragment.historyRepo;
    }

    public static ExerciseListAdapter2 getAdapter(CyclingLineHistorySelectFragment fragment) {
        return fragment.adapter;
    }

    public static void loadNextPage(CyclingLineHistorySelectFragment fragment) {
        fragment.loadNextPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasMore = true;
        historyRepo = new DataHelperImpl();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.debug(LOG_TAG, "onCreateView");
        // Reuses the cached view when one exists, so the list setup and count query run only on
        // the first creation.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.cyclingline_fragment);
            initListView();
            loadCount();
        }
        return rootView;
    }

    private void initListView() {
        listView = (CustomXListView) rootView.findViewById(R.id.listview);
        listView.setPullLoadEnable(true);
        // Only pull-to-load-more is enabled; pull-to-refresh is off.
        listView.setPullRefreshEnable(false);
        emptyView = new EmptyView(getActivity());
        emptyView.setType(EmptyView.EmptyType.OTHER);
        emptyView.setMessage(getResources().getString(R.string.shring_loading));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new ExerciseListAdapter2(getActivity());
        listView.setAdapter(adapter);
        
        listView.setXListViewListener(new CyclingLineHistoryRefreshListener(this));
        adapter.setItemListener(new CyclingLineHistorySelectListener(this));
    }

    private void loadCount(){
        // A tag stays at -1 when its manager instance is null.
        long userTag = -1;
        long teamTag = -1;
        userTag = CyclingManager.getInstance()!= null?
                    CyclingManager.getInstance().getExerciseTag():userTag;
        teamTag = TeamManager.getInstance()!= null?
                    TeamManager.getInstance().getExerciseTag():teamTag;
        //查询总条数
        totalCount = historyRepo.getExerciseInfoDelegate().removeExercises(userTag,teamTag);
        if( totalCount > 0 ){
            loadPage();
        }else{
            // When there are no records, no page is loaded and the empty view shows a "no history"
            // message.
            emptyView.setMessage("没有历史轨迹");
        }
    }
    private void loadPage() {
        new Thread( new CyclingLineHistoryLoadTask(this) ).start();
    }
    private void showHistory(final ArrayList<UserExerciseInfo> datas ){
        Activity activity = getActivity();
        // Once the fragment is detached there is no activity to post to, so the results are
        // dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread( new CyclingLineHistoryUpdateTask(this,datas) );
    }
    
    
    private void loadNextPage(){
        Logger.info(LOG_TAG, "mTotalCount:" + totalCount + ",mHistoryDataAdapter.getCount():" + adapter.getCount());
        // This only advances the paging state; for example, with 120 records and 50 shown,
        // pageIndex goes from 0 to 1 and offset becomes 50, and once the count reaches 120 more
        // loading is turned off.
        if( totalCount > adapter.getCount() ) {
            pageIndex ++ ;
            offset = pageIndex * 50;
            hasMore = true;
            listView.setPullLoadEnable(true);
        }else{
            hasMore = false;
            listView.setPullLoadEnable(false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    private void selectRoute(UserExerciseInfo exercise){
    	if( null ==  exercise){
    		return;
    	}
    	// The progress dialog is shown before the copy thread starts.
    	showProgressDialog();
    	SelectExeRouteInfo selectRoute = new SelectExeRouteInfo();
    	ExerciseRoute routeInfo = new ExerciseRoute();
    	// A type 1 record is cast to UserTeamExerciseInfo and named after the team; any other type
    	// uses its title.
    	if( exercise.getType() == 1 ){
        	UserTeamExerciseInfo groupExercise = (UserTeamExerciseInfo) exercise;
        	routeInfo.setRouteName(groupExercise.getTeamName());
        }else{
        	routeInfo.setRouteName(exercise.getTitle());
        }
        routeInfo.setDistance(exercise.getDistance());
        routeInfo.setUpgradeDistance(exercise.getUpgradeDistance());
        selectRoute.setRouteInfo(routeInfo);
        // Distance and name are filled in here; the rest of selectRoute is completed by
        // CyclingLineCopyThread.
        new CyclingLineCopyThread(this,exercise,selectRoute).start();

    }
}
