/*
 * Searches cycling routes by keyword and lists the results, with paging through pull-to-load. The
 * search button sends the first page (sinceId 0, ten results) through CyclingRouteHelper with a
 * RouteSearchCallback. onLoadMore requests ten more after the adapter's last route id, using a
 * NearbyRouteSearchCallback. Both callbacks, and the SearchRouteListener on the adapter, receive
 * this activity and can use the static accessors to reach the list, tips view and adapter or to
 * open route and user screens. Emptying the query shows the tips view and hides the list.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.ReqQueryRouteList;
import com.norbenex.client.metadata.UserInfo;

import unnamed.CyclingRouteHelper;
import unnamed.NearbyRouteSearchCallback;
import unnamed.RouteListAdapter;
import unnamed.RouteSearchCallback;
import unnamed.SearchRouteListener;

public class CyclingLineSearchActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, XListView.OnXListViewListener {
    private ImageView cleanButton;

    private ImageView searchButton;

    private EditText queryText;

    private TextView tipsView;

    private XListView listView;

    private RouteListAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cycling);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.secondary_page_title_text))
                .setText(getString(R.string.search_label));
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        cleanButton = (ImageView) findViewById(R.id.btn_clean);
        queryText = (EditText) findViewById(R.id.et_query_txt);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        tipsView = (TextView) findViewById(R.id.tips_id);
        listView = (XListView) findViewById(R.id.listview);
        
        adapter = new RouteListAdapter(this);
        listView.setAdapter(adapter);
        // Pull-to-refresh is switched off, so only onLoadMore is driven by the list and onRefresh
        // is left empty.
        listView.setPullRefreshEnable(false);
        
        cleanButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        adapter.setListener(new SearchRouteListener(this));
        listView.setXListViewListener(this);
        queryText.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    // 供回调类访问本页面
    public static void openUserProfile(CyclingLineSearchActivity activity, long userId) {
        activity.openUserProfile(userId);
    }

    public static void openRouteDetail(CyclingLineSearchActivity activity, CyclingLineRoute route) {
        activity.openRouteDetail(route);
    }

    public static XListView getListView(CyclingLineSearchActivity activity) {
        return activity.listView;
    }

    public static TextView getTipsView(CyclingLineSearchActivity activity) {
        return activity.tipsView;
    }

    public static RouteListAdapter getAdapter(CyclingLineSearchActivity activity) {
        return activity.adapter;
    }

    private void openUserProfile(long userId) {
        UserInfo userInfo = new UserInfo();
        // The id is narrowed from long to int, so an id outside the int range changes value. Only
        // the id is set on the UserInfo passed as "user".
        userInfo.setId((int) userId);
        Intent it = new Intent(this, FriendInfoActivity.class);
        it.putExtra("user", userInfo);
        startActivity(it);
    }
    
    private void openRouteDetail(CyclingLineRoute route) {
        if (null != route) {
            Intent it = new Intent(this, CyclingRouteDetailActivity.class);
            it.putExtra("intent_data", route);
            startActivity(it);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.btn_clean:
                // setText("") also reaches onTextChanged through the watcher, which hides the
                // list. The tips view is shown here as well.
                queryText.setText("");
                tipsView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_search:
                performSearch();
                break;
        }
    }

    private void performSearch() {
        ReqQueryRouteList reqData = new ReqQueryRouteList();
        // The keyword is sent exactly as typed, with no check for empty text. sinceId 0 is used in
        // place of the adapter's last id, so the listing starts over.
        reqData.setKeyword(queryText.getText().toString());
        reqData.setSinceId(0L);
        reqData.setPageSize(10);
        CyclingRouteHelper.getInstance().queryRoutes(this, reqData, new RouteSearchCallback(this));
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onLoadMore() {
        ReqQueryRouteList reqData = new ReqQueryRouteList();
        reqData.setKeyword(queryText.getText().toString());
        // Paging continues from adapter.getLastRouteId() with the current query text, so editing
        // the box between pages changes the keyword partway through the list. The page size of 10
        // matches performSearch.
        reqData.setSinceId(adapter.getLastRouteId());
        reqData.setPageSize(10);
        CyclingRouteHelper.getInstance().queryRoutes(this, reqData, new NearbyRouteSearchCallback(this));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the empty case is handled here: the tips view is shown and the list hidden.
        // Non-empty text leaves both as they are.
        if (TextUtils.isEmpty(s)) {
            tipsView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void afterTextChanged(Editable s) {
        
    }
}
