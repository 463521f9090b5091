/*
 * Shows team history entries in a pinned-section list and closes when the title-bar back area is
 * tapped. onCreate sets up the window, registers the activity with the shared ActivityStack and
 * calls initViews. initViews wires the back button, the adapter and the row click listener, then
 * fills the adapter with five generated entries. Row taps go to a HistoryItemClickListener built
 * with this activity.
 */
package com.norbenex.client.business.settings.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.customview.PinnedSectionListView;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.HistoryItemClickListener;
import unnamed.Logger;
import unnamed.TeamHistoryListAdapter;
import unnamed.TeamHistoryListAdapter.HistoryItem;

public class TeamHistoryListActivity extends Activity implements View.OnClickListener
{
    /**
     * 日志标识 TAG.
     */
    private final String TAG = TeamHistoryListActivity.class.getSimpleName();
    
    private LinearLayout backButton;
    private PinnedSectionListView listView;
    private TeamHistoryListAdapter adapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.debug(TAG, "onCreate");
        // requestWindowFeature has to run before setContentView, or the platform throws. Here it
        // runs even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        setContentView(R.layout.activity_team_history);
        initViews();
    }
    
    /**************************************************************************
     * @description:
     *   初始化页面布局
     *************************************************************************/
    private void initViews()
    {
        backButton = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        backButton.setOnClickListener(this);
        listView = (PinnedSectionListView)findViewById(R.id.team_history_listview);
        adapter = new TeamHistoryListAdapter(this);
        listView.setAdapter(adapter);
        // itemClickListener is set by a field initializer, so it already holds a listener when the
        // activity object is built, well before onCreate reaches this line.
        listView.setOnItemClickListener(itemClickListener);
        
        // Rows are added only after the adapter is attached. loadTestData ends with
        // notifyDataSetChanged so the list redraws with them.
        loadTestData();
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(TeamHistoryListActivity.this);
    
    private void loadTestData()
    {
        new ArrayList<>();
        HistoryItem item = null;
        // Builds five entries, i from 1 to 5, each with its own UserInfo and TeamInfo. The index
        // is appended to the nickname and team name so the rows differ; the third row, for
        // example, ends in 3.
        for (int i = 1; i <= 5; i++)
        {
            item = new HistoryItem();
            item.setType(0);
            item.setTitle("11-21");
            item.user = new UserInfo();
            item.user.setId(123);
            item.user.setNickName("队长" + i);
            item.team = new TeamInfo();
            item.team.setTeamName("骑行天下" + i);
            item.team.setCreateTime("2014-11-15 10:10:10");
            item.team.setDesc("40km,大蜀山-紫蓬山,");
            adapter.addItem(item);
        }
        
        // One refresh after all five addItem calls rather than one per item.
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.secondary_page_title_back:
                closeActivity();
                break;
            default:
                // Any other view id is only logged.
                Logger.warn(TAG, "unknown view. " + v.toString());
                break;
        }
    }
    
    private void closeActivity()
    {
        finish();
    }
}
