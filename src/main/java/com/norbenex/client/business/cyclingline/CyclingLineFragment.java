/*
 * Shows a paged list of planned cycling routes for a category taken from the fragment arguments.
 * Each onCreateView sends a "queryRoutePlanList" request carrying category, sinceId and pageSize,
 * plus city and province when a current user exists. A RouteListResponseHandler receives the
 * reply. It posts a refresh runnable to the UI thread, parses the JSON body into CyclingLineRoute
 * objects, and posts a RouteListUpdateRunnable with the code and the list. Static accessors let
 * listeners and runnables built with this fragment change sinceId, reach the adapter, list and
 * empty view, resend the request and open detail or profile screens.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.RouteListAdapter;
import unnamed.RouteListRefreshListener;
import unnamed.RouteListRefreshRunnable;
import unnamed.RouteListUpdateRunnable;
import unnamed.FragmentRouteListener;
import unnamed.StringUtils;
import unnamed.UserManager;

public class CyclingLineFragment extends BaseFragment {
    private static final String TAG = CyclingLineFragment.class.getSimpleName();

    private RequestSender requestSender;

    private int category;
    
    private View rootView;
    
    private CustomXListView listView;

    private RouteListAdapter adapter;

    private EmptyView emptyView;
    
    private int pageSize = 20;
    
    /**
     * Sent as the paging value. It starts at 0 and changes only through setSinceId, so the same
     * value is sent until an outside caller moves it.
     */
    private long sinceId = 0;

    // 供回调类访问本页面
    public static void setSinceId(CyclingLineFragment fragment, long sinceId) {
        fragment.sinceId = sinceId;
    }

    public static RouteListAdapter getAdapter(CyclingLineFragment fragment) {
        return fragment.adapter;
    }

    public static void sendRouteListRequest(CyclingLineFragment fragment) {
        fragment.sendRouteListRequest();
    }

    public static CustomXListView getListView(CyclingLineFragment fragment) {
        return fragment.listView;
    }

    public static EmptyView getEmptyView(CyclingLineFragment fragment) {
        return fragment.emptyView;
    }

    public static int getPageSize(CyclingLineFragment fragment) {
        return fragment.pageSize;
    }

    public static void openRouteDetail(CyclingLineFragment fragment, CyclingLineRoute route) {
        fragment.openRouteDetail(route);
    }

    public static void openUserProfile(CyclingLineFragment fragment, long userId) {
        fragment.openUserProfile(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read under the key "RankingFragment.category" with a default of 0, so a fragment
            // without arguments queries category 0.
            category = getArguments().getInt("RankingFragment.category", 0);
        }
        requestSender = new DataHelperImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        // When getCachedView returns a view, inflation and initListView are skipped, so the
        // existing list, adapter and empty view are kept. The request below is sent on every call
        // regardless.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.cyclingline_fragment);
            initListView();
        }
        
        sendRouteListRequest();
        
        return rootView;
    }

    private void initListView() {
        if (null != rootView) {
            listView = (CustomXListView) rootView.findViewById(R.id.listview);
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);


            emptyView = new EmptyView(getActivity());
            emptyView.setType(EmptyView.EmptyType.OTHER);
            emptyView.setMessage(getResources().getString(R.string.shring_loading));
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);

            adapter = new RouteListAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setXListViewListener(new RouteListRefreshListener(this));
            adapter.setListener(new FragmentRouteListener(this));
        }
    }

    private void sendRouteListRequest() {
        // 响应，刷新页面数据
        ResponseCallback callback = new RouteListResponseHandler();
        // A new handler is created and set on the shared sender before each send.
        requestSender.setConnectionListener(callback);

        RqstMsg msg = new RqstMsg();
        // Each message gets a fresh tag from DataHelperImpl.nextRequestId. The address comes from
        // the server_url string resource, which requires getActivity() to be non-null at this
        // point.
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(getActivity().getResources().getString(R.string.server_url));
        msg.setRqstType("queryRoutePlanList");
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("category", category);
        params.put("sinceId", sinceId);
        params.put("pageSize", pageSize);
        
        UserInfo info = UserManager.peekInstance().getCurrentUser();
        // Without a current user, the request carries only category, sinceId and pageSize.
        if (info != null) {
            params.put("city", info.getCurrentCity());
            params.put("province", info.getCurrentProvince());
        }
        
        msg.setData(msg.toServiceString(params));
        requestSender.send(msg);
    }
    
    public class RouteListResponseHandler implements ResponseCallback {

        /**
         * Exposes the enclosing fragment to code that holds only the handler.
         */
        public final CyclingLineFragment fragment = CyclingLineFragment.this;

        RouteListResponseHandler() {
        }

        @Override
        public int onResponse(RespMsg msg) {
            // A null message or a detached fragment drops the response, and nothing is posted.
            // Otherwise the refresh runnable is posted before parsing, so it runs whatever the
            // outcome.
            if (null != msg && null != getActivity()) {
                getActivity().runOnUiThread(new RouteListRefreshRunnable(this));
                int code = msg.getRespCode();
                Logger.info(TAG, "code:" + code + ",str:" + msg.getStrData());
                // Code 0 with a non-empty body is parsed. Any other code, or code 0 with an empty
                // body, reports that code with a null list. A parse exception is only printed, and
                // a null parse result reports nothing, so in both cases no update runnable is
                // posted.
                if (code == 0
                        && !StringUtils.isEmpty(msg.getStrData())) {
                    try {
                        List<CyclingLineRoute> routes = JSON
                                .parseArray(msg.getStrData(),
                                        CyclingLineRoute.class);
                        if (null != routes) {
                            onRoutesLoaded(code, routes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onRoutesLoaded(code, null);
                }
            }
            // Returns 0 in every case.
            return 0;
        }

    }

    private void onRoutesLoaded(int code, List<CyclingLineRoute> routes) {
        if (getActivity() != null) {
            // runOnUiThread puts the update on the main thread, whatever thread calls this. A
            // detached fragment drops the result.
            getActivity().runOnUiThread(new RouteListUpdateRunnable(this, code, routes));
        }
    }
    
    private void openRouteDetail(CyclingLineRoute route) {
        if (null != route) {
            Intent it = new Intent(getActivity(), CyclingRouteDetailActivity.class);
            it.putExtra("intent_data", route);
            getActivity().startActivity(it);
        }
    }
    
    private void openUserProfile(long userId) {
        if (null != getActivity()) {
            UserInfo userInfo = new UserInfo();
            // The id is narrowed from long to int, so an id outside the int range changes value.
            // Only the id is set on the UserInfo passed as "user".
            userInfo.setId((int) userId);
            Intent it = new Intent(getActivity(), FriendInfoActivity.class);
            it.putExtra("user", userInfo);
            startActivity(it);
        }
    }
}
