/*
 * Shows locally stored planned routes and passes the tapped one to the hosting activity. On first
 * view creation it sets up the list with pull actions disabled, adds an empty view and the
 * adapter, then starts LoadLocalRoutesTask. Callback classes reach the adapter, route list, empty
 * view and upload flag through the static accessors. Selecting an item converts the
 * RoutePlanningInfo into a SelectExeRouteInfo and hands it to
 * CyclingLineSelectActivity.openRouteDetail.
 */
package com.norbenex.client.business.cyclingline;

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
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.io.File;
import java.util.ArrayList;

import unnamed.LoadLocalRoutesTask;
import unnamed.LocalItemClickListener;
import unnamed.LocalListListener;
import unnamed.Logger;
import unnamed.RouteListAdapter2;

public class CyclingLineLocalSelectFragment extends BaseFragment {
	private static final String TAG = CyclingLineLocalSelectFragment.class.getSimpleName();
	
    private View rootView;
    private CustomXListView listView;
    private RouteListAdapter2 adapter;
    private EmptyView emptyView;
    /**
     * Route list shared with the callback classes and cleared in onDestroy.
     */
    private ArrayList<RoutePlanningInfo> routes = new ArrayList<RoutePlanningInfo>();
    /**
     * True unless the arguments set cyclingline_local_container_uploadflag to false, which the
     * hosting activity does in mode 0.
     */
    private boolean uploadFlag = true;
    
    // 以下静态方法供回调类访问本页面
    public static RouteListAdapter2 getAdapter(CyclingLineLocalSelectFragment fragment) {
        return fragment.adapter;
    }
    
    public static ArrayList<RoutePlanningInfo> getRoutes(CyclingLineLocalSelectFragment fragment) {
        return fragment.routes;
    }
    
    public static boolean isUploadFlag(CyclingLineLocalSelectFragment fragment) {
        return fragment.uploadFlag;
    }
    
    public static EmptyView getEmptyView(CyclingLineLocalSelectFragment fragment) {
        return fragment.emptyView;
    }
    
    public static void selectRoute(CyclingLineLocalSelectFragment fragment, RoutePlanningInfo info) {
        fragment.selectRoute(info);
    }
    
    public CyclingLineLocalSelectFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	// Falls back to true when the key is absent.
        	uploadFlag = getArguments().getBoolean("cyclingline_local_container_uploadflag", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.debug(CyclingLineLocalSelectFragment.TAG, "onCreateView");
        rootView = getCachedView();
        // Setup and the route load run only when no cached view exists.
        if (null == rootView) {
            rootView = inflateView(inflater, R.layout.cyclingline_fragment);
            initViews();
        }
        return rootView;
    }
    
    private void initViews(){
		listView = (CustomXListView)rootView.findViewById(R.id.listview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
      
		emptyView = new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
      
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
      
		adapter = new RouteListAdapter2(getActivity());
		listView.setAdapter(adapter);
      
		listView.setXListViewListener(new LocalListListener(this));
		
		listView.setOnItemClickListener(new LocalItemClickListener(this));
		
		// Loading starts at the end of setup, so the adapter and empty view already exist when the
		// task uses them.
		loadLocalRoutes();
	}

    private void loadLocalRoutes(){
    	new LoadLocalRoutesTask(this).start();
	}
    
	public void onDestroy() {
		super.onDestroy();
		// Both the adapter's routes and the shared list are cleared so they do not outlive the
		// fragment.
		if(adapter != null){
			adapter.clearRoutes();
		}
		
		if(routes != null){
			routes.clear();
		}
	}
	
	private void selectRoute(RoutePlanningInfo info){
	    // A null route is ignored. The hosting activity is cast to CyclingLineSelectActivity, so
	    // this fragment must be hosted there.
	    if(info != null){
	    	SelectExeRouteInfo selectInfo = new SelectExeRouteInfo();
	    	ExerciseRoute route = new ExerciseRoute();
	    	route.setRouteName(info.getRouteName());
	    	route.setDistance(info.getDistance());
	    	route.setUpgradeDistance(info.getUpgradeDistance());
	    	route.setRouteId(info.getRouteId());
	    	route.setDescriptions(info.getDescriptions());
	    	route.setStartPoint(info.getStartPoint());
	    	route.setEndPoint(info.getEndPoint());
	    	route.setAltitude(info.getAltitude());
	    	route.setLevel(info.getLevel());
	    	route.setTag(info.getTag());
	    	selectInfo.setRouteInfo(route);
	    	// The track path joins the route's directory and tag; for example, path "/data/routes"
	    	// and tag "r1" give "/data/routes/r1".
	    	selectInfo.setTrackPath(info.getPath()+File.separator+info.getTag() );
	    	((CyclingLineSelectActivity)getActivity()).openRouteDetail(selectInfo);
	    }
    }
	
}
