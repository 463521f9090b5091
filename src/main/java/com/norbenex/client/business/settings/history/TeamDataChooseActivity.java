/*
 * Lists the members of one team ride so the user can tick which to pick, then broadcasts the
 * ticked names. The team record and earlier choices arrive as intent extras in onCreate.
 * loadMembers turns each member into a DataChooseItem with its check state, and the confirm text
 * posts a TeamMemberChangeEvent through EventBus before closing. getAdapter exposes the adapter to
 * code holding this activity, such as the item click listener.
 */
package com.norbenex.client.business.settings.history;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.TeamMemberChangeEvent;
import unnamed.UserManager;
import unnamed.Logger;
import unnamed.RideDataUtils;
import unnamed.TeamChooseItemClickListener;
import unnamed.TeamDataChooseAdapter;
import unnamed.DataChooseItem;

/**
 * 查看约骑详情<br>
 * 
 */
public class TeamDataChooseActivity extends BaseActivity implements View.OnClickListener {

    private final String logTag = TeamDataChooseActivity.class.getSimpleName();
    private LinearLayout backLayout;

    private TextView titleText;
    private ImageButton searchButton;
    private TextView confirmText;
    private ListView dataList;

    private TeamDataChooseAdapter adapter;

    public static TeamDataChooseAdapter getAdapter(TeamDataChooseActivity activity) {
        return activity.adapter;
    }

    private UserTeamExerciseInfo teamInfo;
    private String userNickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Both extras are read before initViews because loadMembers, which initViews calls, uses
        // them.
        this.teamInfo = (UserTeamExerciseInfo) getIntent().getSerializableExtra("team_history_data");
        this.choiceNames=getIntent().getStringArrayExtra("choice_names");
        
        setContentView(R.layout.activity_cycling_data_choose);
        initViews();
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.secondary_page_title_back:
            onBackPressed();
            break;
        case R.id.tv_handler:
            submitSelection();
            break;
        default:
            break;
    }
    }

    /**
     * Names are collected in list order from checked items; with none checked the event carries an
     * empty array. The activity finishes right after posting, so the names travel through the
     * event and not through an activity result.
     */
    private void submitSelection() {
        int count = this.adapter.getCount();
        List<String> ret = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            DataChooseItem item = (DataChooseItem) this.adapter.getItem(i);
            if (item.isChecked()) {
                ret.add(item.getName());
            }
        }
        TeamMemberChangeEvent event = new TeamMemberChangeEvent();
        event.setMemberNames(ret.toArray(new String[ret.size()]));
        EventBus.getDefault().post(event);
        finish();
    }

    private void initViews() {
        this.dataList = (ListView) findViewById(R.id.data_list);
        this.backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        this.titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        this.searchButton = (ImageButton) findViewById(R.id.secondary_page_title_btn_search);
        this.confirmText = (TextView) findViewById(R.id.tv_handler);
        this.confirmText.setText("完成");
        this.titleText.setText("约骑详细");
        this.searchButton.setVisibility(View.GONE);

        this.adapter = new TeamDataChooseAdapter(this);
        this.dataList.setAdapter(this.adapter);
        this.backLayout.setOnClickListener(this);
        this.confirmText.setOnClickListener(this);

        UserInfo user = UserManager.peekInstance().getCurrentUser();
        // Without a current user the nickname is empty, so only a member with an empty name would
        // be marked as self.
        this.userNickName = (user == null ? "" : user.getNickName());

        loadMembers();
        // BIND EVENTS AT END
        dataList.setOnItemClickListener(new TeamChooseItemClickListener(this));
    }
    private void loadMembers() {
        // Leaves the list empty when the team record or its member array is missing.
        if (this.teamInfo == null || this.teamInfo.getMemberCyclinginfo() == null) {
            return;
        }
        MemberCyclingInfo[] members = this.teamInfo.getMemberCyclinginfo();
        Map<String, String> choiceNameMap = RideDataUtils.toStringMap(choiceNames);
        int len = members.length;
        List<DataChooseItem> items = new ArrayList<DataChooseItem>();
        for (int i = 0; i < len; i++) {
            DataChooseItem item = new DataChooseItem();
            MemberCyclingInfo member = members[i];
            // The current user's row is marked as self and checked from the start; any member
            // whose name is a key in the choice map is checked as well, so earlier picks are kept.
            // The member's level is stored as the item id.
            if (member.getName().equals(this.userNickName)) {
                // 如果是自己，固定勾选
                item.setSelf(true);
                item.setChecked(true);
            }
            if (choiceNameMap.containsKey(member.getName())) {
                item.setChecked(true);
            }

            item.setName(member.getName());
            item.setAvatarUrl(member.getIcon());
            item.setAvgSpeed(member.getAvgSpeed());
            item.setDistance(member.getDistance());
            item.setId(member.getLevel());
            items.add(item);
        }
        adapter.updateItems(items, true);
    }
     /**
      * Names picked earlier, read from the choice_names extra in onCreate and turned into a lookup
      * map in loadMembers.
      */
     private String[] choiceNames;
}
