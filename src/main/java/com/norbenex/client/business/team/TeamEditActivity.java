/*
 * Lets the user pick friends for a team, either creating a new team with them as invitees or
 * inviting them into the current team, depending on an intent flag. Friends come from UserManager
 * and are wrapped as TeamMemberInfo entries. Each entry is flagged as in team, invited or checked,
 * by comparing it with TeamManager's team and the running selectedMembers list. refreshFriendList
 * rebuilds these entries on first load, on each search and on an enabled ToggleState event. The
 * title button leads to confirmAction, which sends either a fastCreateTeam or an
 * inviteMemberOnTeam request through a fresh DataHelperImpl with the matching callback. Public
 * static methods that take the activity let code outside the class reach its private fields and
 * actions.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.InviteMemberOnTeam;
import com.norbenex.client.metadata.ReqFastCreateTeamMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.ResponseCallback;
import unnamed.UserManager;
import unnamed.StringUtils;
import unnamed.TeamCreateCallback;
import unnamed.TeamEditItemClickListener;
import unnamed.TeamEditSetTitleRunnable;
import unnamed.TeamEditUsersAdapter;
import unnamed.TeamInviteCallback;
import unnamed.TeamManager;
import unnamed.TeamNameTextWatcher;
import unnamed.ToggleState;

public class TeamEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Simple class name, used as the log tag in every Logger call here.
     */
    private final String tag = getClass().getSimpleName();

    private LinearLayout titleBackLayout = null;
    private TextView titleTextView = null;
    private Button confirmButton = null;

    private EditText teamNameInput = null;
    private ListView userListView = null;
    private LinearLayout tipLayout = null;
    private TextView tipTextView = null;

    private TeamEditUsersAdapter adapter = null;

    /**
     * Read from the "param_edit_is_create_team" extra; true sends a create request on confirm,
     * false invites into the existing team.
     */
    private boolean isCreateTeam = false;

    /**
     * In edit mode this is TeamManager's team, loaded in onCreate only when its member count is
     * exactly 2; in create mode confirmAction replaces it with a new TeamInfo.
     */
    private TeamInfo team = null;

    /**
     * Rows shown in the list; refreshFriendList replaces the whole list on each call, and after a
     * search it holds only the matching friends.
     */
    private ArrayList<TeamMemberInfo> friendMembers = new ArrayList<TeamMemberInfo>();
    /**
     * Members chosen so far, unique by user id; entries outlive refreshes, so isChecked can carry
     * a checked flag over to the fresh objects built on the next refresh.
     */
    private ArrayList<TeamMemberInfo> selectedMembers = new ArrayList<TeamMemberInfo>();
    /**
     * Set to the list last passed to inviteMembers, before its request is sent.
     */
    private ArrayList<TeamMemberInfo> invitedMembers;

    private AdapterView.OnItemClickListener itemClickListener = new TeamEditItemClickListener(this);
    private TextWatcher textWatcher = new TeamNameTextWatcher(this);
    
    private ResponseCallback createCallback = new TeamCreateCallback(this);
    private ResponseCallback inviteCallback = new TeamInviteCallback(this);

    /**
     * Static accessors and forwarders that take the activity as first argument, so code outside
     * the class can read private fields and call private methods such as addSelectedMember.
     */
    public static String getTag(TeamEditActivity activity) {
        return activity.tag;
    }

    public static TeamInfo getTeam(TeamEditActivity activity) {
        return activity.team;
    }

    public static TeamEditUsersAdapter getAdapter(TeamEditActivity activity) {
        return activity.adapter;
    }

    public static TextView getTipText(TeamEditActivity activity) {
        return activity.tipTextView;
    }

    public static LinearLayout getTipLayout(TeamEditActivity activity) {
        return activity.tipLayout;
    }

    public static ArrayList<TeamMemberInfo> getInvitedMembers(TeamEditActivity activity) {
        return activity.invitedMembers;
    }

    public static void addSelectedMember(TeamEditActivity activity, TeamMemberInfo member) {
        activity.addSelectedMember(member);
    }

    public static void removeSelectedMember(TeamEditActivity activity, TeamMemberInfo member) {
        activity.removeSelectedMember(member);
    }

    /**
     * A null or empty keyword shows the full list; anything else filters by nickname.
     */
    public static void searchFriends(TeamEditActivity activity, String keywords) {
        activity.refreshFriendList(!TextUtils.isEmpty(keywords), keywords);
    }

    public static void showMessage(TeamEditActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showCreateError(TeamEditActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showInviteError(TeamEditActivity activity, String message) {
        activity.showToast(message);
    }

    public static void closeActivity(TeamEditActivity activity) {
        activity.dismissPage();
    }

    public static void closeAfterInvite(TeamEditActivity activity) {
        activity.finishAfterInvite();
    }

    /**
     * The window feature must be requested before setContentView. readIntent and the team lookup
     * run before initViews because initViews reads isCreateTeam and team to decide whether to
     * prefill and lock the name field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(tag, "onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        if(TeamManager.getInstance().getMemberCount()==2){
        	this.team = TeamManager.getInstance().getTeam();
        }
        setContentView(R.layout.activity_edit_team);
        initViews();
    }

    /**
     * Defaults to false, so a missing extra means edit mode.
     */
    private void readIntent(Intent intent) {
        this.isCreateTeam = intent.getBooleanExtra("param_edit_is_create_team", false);
        Logger.info(tag, "is_create_team=" + isCreateTeam);
    }

    /**
     * The adapter is created and set before the first refreshFriendList, which calls setMembers
     * and notifyDataSetChanged on it.
     */
    private void initViews() {
        titleBackLayout = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
        titleBackLayout.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.title_with_text_btn_text);
        titleTextView.setText(getResources().getString(R.string.title_team_edit));
        confirmButton = (Button) findViewById(R.id.title_with_text_btn_opreation);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("确定");

        teamNameInput = (EditText) findViewById(R.id.team_edit_team_name);
        userListView = (ListView) findViewById(R.id.team_edit_user_list);
        tipLayout = (LinearLayout) findViewById(R.id.team_edit_tip);
        tipTextView = (TextView) findViewById(R.id.tip_text);

        adapter = new TeamEditUsersAdapter(this);
        userListView.setAdapter(adapter);
        userListView.setOnItemClickListener(itemClickListener);

        UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
        // Without a current user the hint stays unset; confirmAction falls back to this hint when
        // the name field is empty.
        if (userInfo != null) {
            teamNameInput.setHint(userInfo.getNickName() + "的队伍");
        }

        // In edit mode with a known team the name is shown but cannot be edited.
        if (!isCreateTeam) {
            if (team != null) {
                teamNameInput.setText(team.getTeamName());
                teamNameInput.setEnabled(false);
            }
        }

        // 刷新列表
        refreshFriendList(false, null);

        // An empty local friend list starts a sync through UserManager; refreshFriendList has
        // already shown its empty-list toast, so this adds a second one.
        if (friendMembers.size() == 0) {
            showToast("正在同步好友列表...");
            syncFriendList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null event is ignored. An enabled state hides the tip and reloads friends, keeping checked
     * selections because isChecked reads selectedMembers; a disabled state only shows a failure
     * toast.
     */
    public void onEventMainThread(ToggleState event) {
        if (event != null) {
            if (event.isEnabled()) {
                tipLayout.setVisibility(View.GONE);
                refreshFriendList(false, null);
            } else {
                showToast("好友同步失败!");
            }
        }
    }

    private void syncFriendList() {
        Logger.info(tag, "startSynFriendsList");
        UserManager.peekInstance().startFriendSync();
    }

    /**
     * Rebuilds friendMembers from UserManager's current friend list, skipping null friends and
     * friends without user info. Flags come from isInTeam, isInvited and isChecked. In-team and
     * invited friends are also pushed into selectedMembers, which ignores ids already present.
     */
    private void refreshFriendList(boolean isQuery, String keywords) {
        ArrayList<FriendInfo> friendList = UserManager.peekInstance().getFriendList();
        friendMembers = new ArrayList<TeamMemberInfo>();
        if (friendList != null && friendList.size() > 0) {
            for (FriendInfo friend : friendList) {
                if ((friend == null) || (friend.getUserInfo() == null)) {
                    continue;
                }
                TeamMemberInfo member = new TeamMemberInfo();
                member.setUser(friend.getUserInfo());
                boolean isInTeam = isInTeam(friend.getUserInfo());
                member.setInTeamFlage(isInTeam);
                boolean isInvited = isInvited(friend.getUserInfo());
                member.setInvitedFlage(isInvited);
                boolean isChecked = isChecked(friend.getUserInfo());
                member.setCheckedFlage(isChecked);

                friendMembers.add(member);
                // 将已经选中的好友添加到队伍选择列表
                if (isInTeam || isInvited) {
                    addSelectedMember(member);
                }
            }
        }
        // Filtering runs after the selection step, so a friend hidden by the search stays
        // selected. Example: keywords "an" with nicknames "Dan" and "Bob" leaves only Dan, because
        // matching is a case-sensitive String.contains.
        if (isQuery && (!TextUtils.isEmpty(keywords))) {
            friendMembers = filterMembers(friendMembers, keywords);
        }
        adapter.setMembers(friendMembers);
        adapter.notifyDataSetChanged();

        // On an empty result the tip layout keeps its current visibility and only a toast appears.
        if ((friendMembers == null) || (friendMembers.size() == 0)) {
            showToast("你还未添加好友,请到【首页-好友】添加!");
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized on the activity, as is removeSelectedMember, so the two never run at once. A
     * null member or user is ignored. A later member with an id already present is logged and
     * dropped, so the first object stored stays.
     */
    private synchronized void addSelectedMember(TeamMemberInfo member) {
        if ((member == null) || (member.getUser() == null)) {
            return;
        }
        selectedMembers = (selectedMembers == null) ? new ArrayList<TeamMemberInfo>() : selectedMembers;
        boolean isIn = false;
        for (TeamMemberInfo mem : selectedMembers) {
            if (member.getUser().getId() == mem.getUser().getId()) {
                isIn = true;
                Logger.warn(tag, "already in selecte list.");
                break;
            }
        }
        // 不包含，添加
        if (!isIn) {
            selectedMembers.add(member);
            View iconContainerView = LayoutInflater.from(this).inflate(R.layout.icon_container_view, null);

            ImageView iconImageView = (ImageView) iconContainerView.findViewById(R.id.icon_img_view);
            String iconURL = member.getUser().getIcon();
            Logger.info(tag, "addIconToContainer | url=" + iconURL);
            if (StringUtils.isEmpty(iconURL)) {

            }

            iconContainerView.setTag(member.getUser().getId());
        }
    }

    /**
     * Removes the first entry whose user id matches, which may be a different object than member;
     * nothing happens when no id matches.
     */
    private synchronized void removeSelectedMember(TeamMemberInfo member) {
        if ((member == null) || (member.getUser() == null)) {
            return;
        }
        selectedMembers = (selectedMembers == null) ? new ArrayList<TeamMemberInfo>() : selectedMembers;
        TeamMemberInfo currentMember = null;
        for (TeamMemberInfo mem : selectedMembers) {
            if (member.getUser().getId() == mem.getUser().getId()) {
                currentMember = mem;
                Logger.info(tag, "find info in selecte list.");
                break;
            }
        }
        // 包含，删除
        if (currentMember != null) {
            selectedMembers.remove(currentMember);
        }
    }

    private ArrayList<TeamMemberInfo> getSelectedMembers() {
        return selectedMembers;
    }

    /**
     * Returns the input list itself when it is null or empty, or when keywords are empty;
     * otherwise returns a new list of members whose nickname contains keywords. Members with no
     * user or no nickname never match.
     */
    private ArrayList<TeamMemberInfo> filterMembers(ArrayList<TeamMemberInfo> members, String keywords) {
        ArrayList<TeamMemberInfo> resultList = members;
        if ((members == null) || (members.size() == 0)) {
            return resultList;
        }
        if (!TextUtils.isEmpty(keywords)) {
            resultList = new ArrayList<TeamMemberInfo>();
            for (TeamMemberInfo member : members) {
                UserInfo user = member.getUser();
                if (user != null) {
                    String name = user.getNickName();
                    if (name != null && name.contains(keywords)) {
                        Logger.info(tag, "matched keywords");
                        resultList.add(member);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Scans the member list of TeamManager's current team for the same user id. A null member, no
     * team or an empty list gives false. The loop keeps going after a match, but the result does
     * not change.
     */
    private boolean isInTeam(UserInfo member) {
        boolean flage = false;
        if (member == null) {
            return flage;
        }
        TeamInfo team = TeamManager.getInstance().getTeam();
        ArrayList<TeamMemberInfo> memberList = (team == null) ? null : team.getMemberList();
        if (memberList != null && memberList.size() > 0) {
            for (TeamMemberInfo mem : memberList) {
                if ((mem != null) && (mem.getUser() != null)
                        && (mem.getUser().getId() == member.getId())) {
                    flage = true;
                }
            }
        }
        return flage;
    }

    /**
     * Same scan as isInTeam, but over the team's invited list.
     */
    private boolean isInvited(UserInfo member) {
        boolean flage = false;
        if (member == null) {
            return flage;
        }
        TeamInfo team = TeamManager.getInstance().getTeam();
        ArrayList<TeamMemberInfo> invitedList = (team == null) ? null : team.getInvitedList();
        if (invitedList != null && invitedList.size() > 0) {
            for (TeamMemberInfo invited : invitedList) {
                if ((invited != null) && (invited.getUser() != null)
                        && (invited.getUser().getId() == member.getId())) {
                    flage = true;
                }
            }
        }
        return flage;
    }

    /**
     * True only if selectedMembers holds an entry with this id whose checked flag is set; being
     * selected alone, as in-team and invited friends are, is not enough.
     */
    private boolean isChecked(UserInfo member) {
        boolean flage = false;
        if (member == null) {
            return flage;
        }
        ArrayList<TeamMemberInfo> selectedList = getSelectedMembers();
        if (selectedList != null && selectedList.size() > 0) {
            for (TeamMemberInfo selected : selectedList) {
                if ((selected != null) && (selected.getUser() != null)
                        && (selected.getUser().getId() == member.getId()) && selected.getCheckedFlage()) {
                    flage = true;
                }
            }
        }
        return flage;
    }

    /**
     * Collects checked entries from selectedMembers, leaving out those already in the team or
     * invited; this becomes the invitee list of a new team.
     */
    private ArrayList<TeamMemberInfo> getNewInvitees() {
        ArrayList<TeamMemberInfo> inviteeList = new ArrayList<TeamMemberInfo>();
        if (selectedMembers == null) {
            return inviteeList;
        }
        for (TeamMemberInfo member : selectedMembers) {
            if (!member.getCheckedFlage()) {
                continue;
            }
            // 被邀请、已经在队伍里面的跳过
            if (member.getInTeamFlage() || member.getInvitedFlage()) {
                continue;
            }
            inviteeList.add(member);
        }
        return inviteeList;
    }

    /**
     * The back area finishes the page and the operation button runs confirmAction; other view ids
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_with_text_btn_back:
            leavePage();
            break;

        case R.id.title_with_text_btn_opreation:
            confirmAction();
            break;
        }
    }

    /**
     * leavePage, dismissPage and finishAfterInvite all end in finish, with no result set.
     */
    private void leavePage() {
        finishPage();
    }

    private void finishPage() {
        this.finish();
    }

    /**
     * requestCode and resultCode are not checked. Any result carrying data is read for a
     * "param_deleted_members" list, and a null list is ignored by removeDeletedMembers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<TeamMemberInfo> deletedMembers = (ArrayList<TeamMemberInfo>) data
                    .getSerializableExtra("param_deleted_members");
            Logger.info(tag, "onActivityResult | data:" + (deletedMembers == null ? "null" : deletedMembers.size()));
            removeDeletedMembers(deletedMembers);
        }
    }

    /**
     * Unchecks and deselects each displayed friend whose user id appears in deletedMembers, then
     * redraws the list. Friends left out of friendMembers by a search are not touched.
     */
    private void removeDeletedMembers(ArrayList<TeamMemberInfo> deletedMembers) {
        if ((deletedMembers == null) || (deletedMembers.size() == 0)) {
            return;
        }
        // 好友列表
        if (friendMembers != null) {
            for (int i = 0; i < friendMembers.size(); i++) {
                TeamMemberInfo friend = friendMembers.get(i);
                if (containsMember(friend, deletedMembers)) {
                    // 设置选中状态为false
                    friend.setCheckedFlage(false);
                    // 移除选择列表中的好友
                    removeSelectedMember(friend);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches by user id, so member and every deleted entry must carry a non-null user.
     */
    private boolean containsMember(TeamMemberInfo member, ArrayList<TeamMemberInfo> deletedMembers) {
        // 参数合法性校验
        if ((member == null) || (deletedMembers == null)) {
            return false;
        }
        if (deletedMembers.size() == 0) {
            return false;
        }
        // 寻找
        for (TeamMemberInfo deleted : deletedMembers) {
            if (member.getUser().getId() == deleted.getUser().getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create mode names the new team from the input or, if that is empty, from its hint, and sends
     * the new invitees with it. A name still empty after both is rejected with a toast. Example:
     * nickname "Li" and an empty field give the hint text, "Li" plus the suffix set in initViews.
     * Edit mode invites the checked friends, or simply closes when none are checked.
     */
    private void confirmAction() {
        if (isCreateTeam) {
            team = new TeamInfo();
            String tName = teamNameInput.getText().toString();
            if (TextUtils.isEmpty(tName)) {
                tName = teamNameInput.getHint().toString();
            }
            if (TextUtils.isEmpty(tName)) {
                showToast("队伍名称不能为空");
                return;
            }
            team.setTeamName(tName);
            ArrayList<TeamMemberInfo> invitees = getNewInvitees();
            team.setInvitedList(invitees);
            createTeam(team);
        } else {
            // Edit mode reads friendMembers rather than selectedMembers, so only friends in the
            // current, possibly filtered, list are invited.
            ArrayList<TeamMemberInfo> checkedFriends = getCheckedMembers();
            if (checkedFriends != null && checkedFriends.size() > 0) {
                inviteMembers(checkedFriends);
            } else {
                finishPage();
            }
        }
    }

    /**
     * Same filter as getNewInvitees, applied to the displayed friendMembers.
     */
    private ArrayList<TeamMemberInfo> getCheckedMembers() {
        ArrayList<TeamMemberInfo> checkedMembers = new ArrayList<TeamMemberInfo>();
        if (friendMembers != null) {
            for (TeamMemberInfo member : friendMembers) {
                if (!member.getCheckedFlage()) {
                    continue;
                }
                // 被邀请、已经在队伍里面的跳过
                if (member.getInTeamFlage() || member.getInvitedFlage()) {
                    continue;
                }
                checkedMembers.add(member);
            }
        }
        return checkedMembers;
    }

    /**
     * Can be called from any thread, because the text is handed to a TeamEditSetTitleRunnable
     * posted with runOnUiThread.
     */
    public void showToast(String toast) {
        this.runOnUiThread(new TeamEditSetTitleRunnable(this, toast));
    }

    /**
     * The loading indicator is shown before the null check. Each call builds its own
     * DataHelperImpl with createCallback as listener and a fresh id from nextRequestId.
     */
    private void createTeam(TeamInfo team) {
        showLoading();
        if (team != null) {
            RequestSender dataStore = new DataHelperImpl();
            dataStore.setConnectionListener(createCallback);
            RqstMsg req = new RqstMsg();
            req.setTag(DataHelperImpl.nextRequestId());
            req.setDstAddress(getResources().getString(R.string.server_url));
            req.setRqstType("fastCreateTeam");
            ReqFastCreateTeamMsg createMsg = new ReqFastCreateTeamMsg();

            UserInfo user = UserManager.peekInstance().getCurrentUser();
            if (user != null) {
            }
            createMsg.setTeamName(team.getTeamName());
            ArrayList<TeamMemberInfo> invitedMembers = team.getInvitedList();
            // Invitee user ids go into an array in list order; with no invitees, setInvitedIds is
            // never called.
            if ((invitedMembers != null) && (invitedMembers.size() > 0)) {
                Integer[] invited = new Integer[invitedMembers.size()];
                for (int i = 0; i < invitedMembers.size(); i++) {
                    invited[i] = invitedMembers.get(i).getUser().getId();
                }
                createMsg.setInvitedIds(invited);
            }
            // The payload is serialized by toServiceString on the same request before sending.
            req.setData(req.toServiceString(createMsg));
            dataStore.send(req);
        }
    }

    private void dismissPage() {
        leavePage();
    }

    /**
     * With no team or no members it returns before showLoading, so nothing is sent and the page
     * stays open. Otherwise the list is kept in invitedMembers. Its users are sent with the team's
     * id and name as an inviteMemberOnTeam request, with inviteCallback as listener.
     */
    private void inviteMembers(ArrayList<TeamMemberInfo> inviteMembers) {
        if ((team == null) || (inviteMembers == null) || (inviteMembers.size() == 0)) {
            return;
        }
        invitedMembers = inviteMembers;
        showLoading();
        RequestSender dataStore = new DataHelperImpl();
        dataStore.setConnectionListener(inviteCallback);
        RqstMsg req = new RqstMsg();
        req.setTag(DataHelperImpl.nextRequestId());
        req.setDstAddress(getResources().getString(R.string.server_url));
        req.setRqstType("inviteMemberOnTeam");
        ArrayList<UserInfo> invitedUsers = new ArrayList<UserInfo>();
        for (TeamMemberInfo member : inviteMembers) {
            invitedUsers.add(member.getUser());
        }
        InviteMemberOnTeam inviteMsg = new InviteMemberOnTeam();
        inviteMsg.setTeamId(team.getId());
        inviteMsg.setTeamName(team.getTeamName());
        inviteMsg.setInvited(invitedUsers);
        req.setData(req.toServiceString(inviteMsg));
        dataStore.send(req);
    }

    private void finishAfterInvite() {
        leavePage();
    }
}
