/*
 * Shows the locally stored routes as a list inside a tab, and turns a tapped route into a
 * SelectExeRouteInfo that it hands to the hosting CyclingLineSelectActivity. The view is built
 * only once: onCreateView reuses a cached view when there is one, and only otherwise inflates the
 * layout and wires the list, adapter, empty view and listeners, then starts a background load
 * thread. Static accessors give code outside the class the adapter, the live route list, the
 * upload flag, the empty view and route selection. onDestroy empties both the adapter and the
 * route list.
 */
package com.norbenex.client.business.exercise;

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
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.io.File;
import java.util.ArrayList;

import unnamed.CyclingLineLocalItemClickListener;
import unnamed.CyclingLineLocalRefreshListener;
import unnamed.LocalCyclingLineLoadThread;
import unnamed.Logger;
import unnamed.RouteListAdapter2;

public class CyclingLineLocalSelectFragment extends BaseFragment {
	
	private static final String TAG = CyclingLineLocalSelectFragment.class.getSimpleName();
	
	//root view
	private View rootView = null;
	//listview
	private CustomXListView listView = null;
	//adapter
	private RouteListAdapter2 adapter = null;
    //空界面
    private EmptyView emptyView = null;
    //本地路书
    private ArrayList<RoutePlanningInfo> localRoutes = new ArrayList<RoutePlanningInfo>();
    //上传标示
    private boolean uploadFlag = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Arguments are optional, so the flag stays true when there is no bundle or no key;
		// CyclingLineSelectActivity passes false only in its mode 0.
		if(getArguments() != null){
			uploadFlag = getArguments().getBoolean("cyclingline_local_container_uploadflag", true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 Logger.debug(TAG, "onCreateView");
		 
		 // When a cached view comes back, initViews is skipped, so the listeners and the load
		 // thread are not set up a second time for the same view.
		 rootView = getCachedView();
		 
		 if(rootView == null){
			 rootView = inflateView(inflater, R.layout.cyclingline_fragment);	
			 //初始化
                initViews();
             }
		return rootView;
	}
	
	private void initViews(){
        listView = (CustomXListView) rootView.findViewById(R.id.listview);
        // Both pull gestures are turned off, so the list cannot be refreshed or paged by swiping.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
                
        //添加空试图       
        emptyView = new EmptyView(getActivity());
        emptyView.setType(EmptyView.EmptyType.OTHER);
		// The empty view first shows a loading message, which stays until something else changes
		// it.
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		// An AdapterView only displays its empty view if that view is in the layout, so the empty
		// view is added to the list's parent before it is registered.
		ViewGroup group = (ViewGroup)listView.getParent();
		group.addView(emptyView);
		listView.setEmptyView(emptyView);
        //构造适配器
        adapter = new RouteListAdapter2(getActivity());
        //设置适配器
        listView.setAdapter(adapter);
        //设置刷新监听器
        listView.setXListViewListener(new CyclingLineLocalRefreshListener(this));
        //设置列表点击监听
        listView.setOnItemClickListener(new CyclingLineLocalItemClickListener(this));
		// The load thread starts last, after the adapter, empty view and listeners exist.
		loadRoutes();
	}
	
    private void loadRoutes(){
    	LocalCyclingLineLoadThread loadThread = new LocalCyclingLineLoadThread(this);
    	loadThread.start();
	}
    
    public static RouteListAdapter2 getAdapter(CyclingLineLocalSelectFragment fragment) {
        return fragment.adapter;
    }
    
    /**
     * Returns the fragment's own list rather than a copy, so changes made through it show up in
     * the fragment and are wiped by onDestroy.
     */
    public static ArrayList getRoutes(CyclingLineLocalSelectFragment fragment) {
        return fragment.localRoutes;
    }
    
    public static boolean isUploadFlag(CyclingLineLocalSelectFragment fragment) {
        return fragment.uploadFlag;
    }
    
    public static void selectRoute(CyclingLineLocalSelectFragment fragment, RoutePlanningInfo route) {
        fragment.selectRoute(route);
    }
    
    
    public static EmptyView getEmptyView(CyclingLineLocalSelectFragment fragment) {
        return fragment.emptyView;
    }
    
    
    /**
     * A null item is ignored. Otherwise the route fields are copied one by one into an
     * ExerciseRoute. The track path joins the route's folder and tag: path "/routes" with tag "r1"
     * gives "/routes/r1". The cast means the fragment must be hosted by CyclingLineSelectActivity.
     */
    private void selectRoute(RoutePlanningInfo item) {
        if (item != null) {
            SelectExeRouteInfo routeInfo = new SelectExeRouteInfo();
            ExerciseRoute exercise = new ExerciseRoute();
            exercise.setRouteName(item.getRouteName());
            exercise.setDistance(item.getDistance());
            exercise.setUpgradeDistance(item.getUpgradeDistance());
            exercise.setRouteId(item.getRouteId());
            exercise.setDescriptions(item.getDescriptions());
            exercise.setStartPoint(item.getStartPoint());
            exercise.setEndPoint(item.getEndPoint());
            exercise.setAltitude(item.getAltitude());
            exercise.setLevel(item.getLevel());
            routeInfo.setRouteInfo(exercise);
            routeInfo.setTrackPath(item.getPath() + File.separator + item.getTag());
            ((CyclingLineSelectActivity)getActivity()).openRouteDetail(routeInfo);
        }
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Both collections are emptied here; the null checks cover a fragment whose views were
		// never built.
		if(adapter != null){
			adapter.clearRoutes();
		}
		
		if(localRoutes != null){
			localRoutes.clear();
		}
	}
}
