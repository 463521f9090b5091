/*
 * Lists teams the user has formed before, using the locally stored list first and then a fresh
 * server page. onCreate runs initViews, which builds the list, adapter and listeners. It then runs
 * loadCachedTeams to fill the list from TeamListStore, and refreshTeams, which asks TeamListApi
 * for the first 15 teams with TeamHistoryRefreshHandler as the callback. Item clicks, pull events
 * and server responses are handled by separate classes that are given this activity. They reach
 * its private state (the team list, adapter, list view and loading flag) and its fetch, cache and
 * refresh steps only through the static accessors at the end of the class. teamList is the one
 * list the adapter was built over, so any change to it needs adapter.notifyDataSetChanged() to
 * show.
 */
package com.norbenex.client.business.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.ReqCommonTeam;
import com.norbenex.client.metadata.TeamInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkMonitor;
import unnamed.TeamListStore;
import unnamed.TeamHistoryItemClickListener;
import unnamed.TeamHistoryListListener;
import unnamed.TeamHistoryLoadHandler;
import unnamed.TeamHistoryRefreshHandler;
import unnamed.TeamListApi;
import unnamed.TeamHistoryAdapter;

public class TeamCreateHistoryActivity extends BaseActivity implements OnClickListener {
    /**
     * Evaluates to 4096 (1 shifted left by 12). It is exposed through getRequestCode so other code
     * can start a child screen with it; a RESULT_OK for this code closes this list as well.
     */
    private static int requestCode = 0x001 << 12;
    private CustomXListView listView = null;
    private TeamHistoryAdapter adapter = null;
    private List<TeamInfo> teamList = null;
    private AdapterView.OnItemClickListener itemClickListener = new TeamHistoryItemClickListener(this);
    private XListView.OnXListViewListener refreshListener = new TeamHistoryListListener(this);
    /**
     * Changed and read only through setLoading and isLoading; nothing in this class itself sets or
     * checks it.
     */
    private boolean loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_create_history_activity);
        // The order matters: loadCachedTeams writes into teamList and notifies the adapter, and
        // both are created in initViews.
        initViews();
        loadCachedTeams();
        refreshTeams();
    }

    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.secondary_page_title_text);
        textView.setText(R.string.team_create_history_label);
        listView = (CustomXListView) findViewById(R.id.listview_id);
        // Loading more pages by pulling up starts off; other code can change this through
        // getListView.
        listView.setPullLoadEnable(false);
        // The adapter is built over this list, and getTeams returns this same list to the handler
        // classes.
        teamList = new ArrayList<TeamInfo>();
        adapter = new TeamHistoryAdapter(this, teamList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        backBtn.setOnClickListener(this);
    }

    /**
     * Requests up to 15 teams after sinceId, with TeamHistoryLoadHandler as the callback. Unlike
     * refreshTeams, it does no network check first.
     */
    private void fetchTeams(long sinceId) {
        ReqCommonTeam params = new ReqCommonTeam();
        params.setSinceId(sinceId);
        params.setPageSize(15L);
        TeamListApi teamRequester = TeamListApi.getInstance();
        teamRequester.queryCommonTeam(this, params, new TeamHistoryLoadHandler(this));
    }

    /**
     * When offline, this returns without a request or message, so only the cached teams stay on
     * screen.
     */
    private void refreshTeams() {
        if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
            return;
        }
        ReqCommonTeam params = new ReqCommonTeam();
        // A sinceId of 0 asks for the list from its start, whereas fetchTeams passes a
        // caller-given position.
        params.setSinceId(0);
        params.setPageSize(15L);
        TeamListApi teamRequester = TeamListApi.getInstance();
        teamRequester.queryCommonTeam(this, params, new TeamHistoryRefreshHandler(this));
    }

    private void loadCachedTeams() {
        List<TeamInfo> team_list = TeamListStore.loadTeams();
        // A null or empty stored list leaves teamList as it is and skips the adapter notification.
        if (team_list != null && !team_list.isEmpty()) {
            teamList.addAll(team_list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty response is not written, so saveTeams is never called with nothing to store.
     */
    private void cacheTeams(List<TeamInfo> teams) {
        if (teams != null && !teams.isEmpty()) {
            TeamListStore.saveTeams(teams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter hides the static field of the same name, so the field is qualified with
        // the class name. super.onActivityResult still runs after a finish.
        if (TeamCreateHistoryActivity.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the live list as a raw List, so callers can change what the adapter shows.
     */
    public static List getTeams(TeamCreateHistoryActivity activity) {
        return activity.teamList;
    }

    public static void fetchTeams(TeamCreateHistoryActivity activity, long sinceId) {
        activity.fetchTeams(sinceId);
    }

    public static void cacheTeams(TeamCreateHistoryActivity activity, List teams) {
        activity.cacheTeams(teams);
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use it in one expression.
     */
    public static boolean setLoading(TeamCreateHistoryActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static CustomXListView getListView(TeamCreateHistoryActivity activity) {
        return activity.listView;
    }

    public static int getRequestCode() {
        return requestCode;
    }

    public static void refreshTeams(TeamCreateHistoryActivity activity) {
        activity.refreshTeams();
    }

    public static boolean isLoading(TeamCreateHistoryActivity activity) {
        return activity.loading;
    }

    public static TeamHistoryAdapter getAdapter(TeamCreateHistoryActivity activity) {
        return activity.adapter;
    }
}
