/*
 * Shows the user's current club: a header with the icon, name, distance, member count and rank; a
 * member list; a chat button; and a popup menu whose last entry depends on whether the user leads
 * the club. ClubPresenter is created in onCreate, attached to this view in initClubViews and
 * refreshed on every onCreateView. It resumes and starts listening in onResume and stops listening
 * in onPause. The presenter pushes data back through showClubDetail, which caches the detail and
 * renders the header, chat button, members and menu. Listener and dialog classes reach private
 * state through the static access methods, and the onEventMainThread handlers call
 * presenter.refresh when club events arrive.
 */
package com.norbenex.client.club.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.ClubButton;
import com.norbenex.client.club.view.adapter.ClubMemberAdapter;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.customview.LockRecordItemView;
import com.norbenex.client.domain.model.ClubDetailModel;
import com.norbenex.client.domain.model.ClubGroupModel;
import com.norbenex.client.domain.model.ClubMemberModel;
import com.norbenex.client.domain.model.ClubModel;
import com.norbenex.client.domain.model.event.EventClubBaseInfo;
import com.norbenex.client.domain.model.event.EventCreateClub;
import com.norbenex.client.domain.model.event.EventKickClub;
import com.norbenex.client.domain.model.event.EventMemberJoinClub;
import com.norbenex.client.domain.model.event.EventQuitClub;

import java.util.List;

import unnamed.ClubNavigator;
import unnamed.ClubPresenter;
import unnamed.ClubMemberItemListener;
import unnamed.ClubUiRunnable;
import unnamed.ClubMenuItemListener;
import unnamed.CreateDialogListener;
import unnamed.QuitDialogListener;
import unnamed.DisbandDialogListener;
import unnamed.ClubCreateListener;
import unnamed.ClubView;
import unnamed.ConfirmDialog;
import unnamed.DefaultPopupMenu;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CurrentClubFragment extends ClubBaseFragment implements ClubView {

    @Bind(R.id.club_icon_id)
    CircleImageView mIconView;       //车队图片
    @Bind(R.id.club_total_dis_id)
    LockRecordItemView mDistanceView;///累计总里程
    @Bind(R.id.club_total_member_id)
    LockRecordItemView mMemberView;  ///车队总人数
    @Bind(R.id.club_total_rank_id)
    LockRecordItemView mRankView;    ///车队排名
    @Bind(R.id.club_msg_btn_id)
    ImageView mClubMsgBtn;           ///车队聊天按钮
    @Bind(R.id.listview_id)
    ListView mListView;              ///骑行员列表
    @Bind(R.id.cur_club_name_id)
    TextView mClubNameView;          ///车队名称
    @Bind(R.id.menu_btn_id)
    ImageView mMenuBtn;              ///车队菜单按钮
    @Bind(R.id.activity_btn_id)
    ClubButton mActivityBtn;         ///车队活动按钮
    @Bind(R.id.member_btn_id)
    ClubButton mMemberBtn;           ///车队成员按钮
    @Bind(R.id.club_status_btn_id)
    TextView mClubStatusBtn;         ///修改车队状态
    @Bind(R.id.club_msg_count_id)
    public TextView mImMsgCountView;

    private ClubMemberAdapter<ClubPresenter> memberAdapter;
    private ClubPresenter presenter;

    public CurrentClubFragment() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // 以下静态方法供外部监听器调用
    public static void accessShowCreateDialog(CurrentClubFragment fragment) {
        fragment.showCreateDialog();
    }

    public static void accessOpenClubList(CurrentClubFragment fragment) {
        fragment.openClubList();
    }

    public static void accessOpenChatGroup(CurrentClubFragment fragment) {
        fragment.openChatGroup();
    }

    public static void accessShowQuitDialog(CurrentClubFragment fragment) {
        fragment.showQuitDialog();
    }

    public static void accessShowDisbandDialog(CurrentClubFragment fragment) {
        fragment.showDisbandDialog();
    }

    /**
     * Returns the detail last passed to showClubDetail; it is null until the presenter delivers
     * one.
     */
    public static ClubDetailModel accessClubDetail(CurrentClubFragment fragment) {
        return fragment.clubDetail;
    }

    /**
     * Gives listeners the request code 0x1100, which onActivityResult matches to read a returned
     * club list.
     */
    public static int accessRequestClubList(CurrentClubFragment fragment) {
        return fragment.requestClubList;
    }

    public static ClubCreateListener accessCallback(CurrentClubFragment fragment) {
        return fragment.callback;
    }

    public static ClubPresenter accessPresenter(CurrentClubFragment fragment) {
        return fragment.presenter;
    }

    @OnClick(R.id.club_icon_id)
    public void onClubIconClick() {
        // Nothing happens until a detail with a club has arrived. Leaders open club info for a
        // result under requestClubIcon, and other members open it without one.
        if (clubDetail != null && clubDetail.getClub() != null) {
            if (presenter.isLeader()) {
                ClubNavigator.openClubInfoForResult(getActivity(), clubDetail.getClub(), requestClubIcon);
            } else {
                ClubNavigator.openClubInfo(getActivity(), clubDetail.getClub());
            }
        }
    }

    @OnClick(R.id.club_total_rank_id)
    public void onClubList() {
        openClubList();
    }

    @OnClick(R.id.menu_btn_id)
    public void onMenu() {
        showMenu();
    }


    @OnClick(R.id.club_msg_btn_id)
    public void onMessage() {
        if (clubDetail != null && clubDetail.getChatGroup() != null) {
            // Opens chat only when the detail has a chat group. The group id is passed as is, and
            // updateMessageButton has already disabled the button when that id is empty.
            ClubNavigator.openGroupChat(getActivity(), clubDetail.getChatGroup().getGroupId());
        }
    }

    @OnClick(R.id.activity_btn_id)
    public void onShowActivity() {
        // The club id and leader flag come from the presenter, not from clubDetail, so this
        // handler needs no null check on the detail.
        ClubNavigator.openClubActivities(getActivity(), presenter.getClubId(), presenter.isLeader());
    }

    @OnClick(R.id.member_btn_id)
    public void onMemberManager() {
        if (clubDetail != null) {
            ClubNavigator.openMemberManager((Context) getActivity(), clubDetail.getClub());
        }
    }

    @OnClick(R.id.club_status_btn_id)
    public void onModifyClubStatus() {
        if (clubDetail != null && clubDetail.getClub() != null) {
            // Passes the parent fragment, not the activity, together with the club's current
            // public status and requestModifyStatus.
            ClubNavigator.openClubStatusEditor(getParentFragment(), clubDetail.getClub().getPublicStatus(), requestModifyStatus);
        }
    }

    @OnClick(R.id.challenge_rank_more_btn_id)
    public void onShowMore() {
        if (clubDetail != null && clubDetail.getClub() != null) {
            ClubNavigator.openClubRank(getActivity(), clubDetail.getClub().getClubId());
        }
    }

    private View rootView;
    private boolean initialized = false;
    private DefaultPopupMenu menuPopup = null;
    private ClubCreateListener callback = null;
    private ClubDetailModel clubDetail = null;
    /**
     * Three distinct request codes, 0x1100 to 0x1102, keep apart the results for the club list,
     * the club info screen opened from the icon, and the status editor.
     */
    private int requestClubList = 0x1100;
    private int requestClubIcon = 0x1101;
    private int requestModifyStatus = 0x1102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so initClubViews finds it when it attaches the view
        // and builds the menu.
        presenter = new ClubPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getCachedView();
        // A cached root skips inflation, binding and initClubViews. refreshPresenter still runs
        // after this check, so every call reloads the club data.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.current_my_club_fragment);
            ButterKnife.bind(this, rootView);
            initClubViews();
        }
        refreshPresenter();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initClubViews() {
        mDistanceView.setLabel(R.string.club_total_dis_label);
        // The header tiles show 0 until renderClubInfo fills them from the club.
        mDistanceView.setValue("0");
        mDistanceView.setLabelColor(getResources().getColor(R.color.color_white));
        mDistanceView.setLabelPadding(0);

        mMemberView.setLabel(R.string.club_total_count_label);
        mMemberView.setLabelColor(getResources().getColor(R.color.color_white));
        mMemberView.setLabelPadding(0);
        mMemberView.setValue("0");

        mRankView.setLabel(R.string.club_total_rank_label);
        mRankView.setValue("0");
        mRankView.setLabelColor(getResources().getColor(R.color.color_white));
        mRankView.setLabelPadding(0);

        mActivityBtn.setIconAndText(R.drawable.club_btn_activity_icon, getString(R.string.title_activity_home));
        mMemberBtn.setIconAndText(R.drawable.icon_teammerber, getString(R.string.member_label));

        if (presenter != null) {
            // The presenter is attached only after the views are bound, so its callbacks find the
            // fields set.
            presenter.attachView(this);
        }

        memberAdapter = new ClubMemberAdapter<ClubPresenter>(getActivity());
        memberAdapter.setSelectMode(false);
        memberAdapter.setItemListener(new ClubMemberItemListener(this));
        ((ViewGroup) mListView.getParent()).addView(getEmptyView());
        mListView.setEmptyView(getEmptyView());
        mListView.setAdapter(memberAdapter);

        // initMenu runs last; its fillMenuItems calls presenter.isLeader.
        initMenu();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
        // Listening starts on every resume and is paired with stopListening in onPause.
        presenter.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopListening();
    }

    /**
     * 刷新presenter
     */
    private void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showClubDetail(ClubDetailModel clubDetail) {
        // A null detail is ignored, and the previously shown detail stays in clubDetail.
        if (clubDetail != null) {
            this.clubDetail = clubDetail;
            renderClubDetail(clubDetail);
        }
    }

    public void showMembers(List<ClubMemberModel> result) {
        // For a null or empty list only the no-data tip is set, and the adapter keeps its previous
        // rows.
        if (result == null || result.isEmpty()) {
            onNoData();
        } else {
            onDataLoaded();
            // Reached only for a non-empty list, after the empty tip has been cleared.
            memberAdapter.setData(result);
        }
    }

    @Override
    public void onNoData() {
        setEmptyMessage(getString(R.string.join_club_day_rank_no_data_tip));
    }

    @Override
    public void onDataLoaded() {
        setEmptyMessage("");
    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void onResultFound() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    private void renderClubDetail(ClubDetailModel clubDetail) {
        if (clubDetail != null) {
            renderClubInfo(clubDetail);
            // Renders the club info first, then the chat button, then the members. setLeader comes
            // before notifyDataSetChanged so the rows redraw with the new flag. fillMenuItems
            // rebuilds the menu because its last entry depends on the leader flag.
            updateMessageButton(clubDetail.getChatGroup());
            showMembers(clubDetail.getClubMemberList());
            memberAdapter.setLeader(presenter.isLeader());
            memberAdapter.notifyDataSetChanged();
            fillMenuItems();
        }
    }

    /**
     * 渲染车队基本信息
     *
     * @param clubDetail
     */
    private void renderClubInfo(ClubDetailModel clubDetail) {
        if (clubDetail != null && clubDetail.getClub() != null) {
            ClubModel showClub = clubDetail.getClub();
            // Without an icon URL the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(showClub.getClubIcon())) {
                ImageLoader.getInstance().displayImage(showClub.getClubIcon(), mIconView);
            }
            mClubNameView.setText(showClub.getClubName());
            // Distance is formatted with the pattern ###.#; member count and rank become strings
            // through concatenation.
            mDistanceView.setValue(StringUtils.formatNumber(showClub.getTotalDistance(), "###.#"));
            mMemberView.setValue("" + showClub.getTotalMember());
            // Leaders get a fully opaque background, white text and an enabled button. Others get
            // background alpha 128 of 255, the color_50_white text color and a disabled button, so
            // the button does not react to clicks.
            if (presenter.isLeader()) {
                mClubStatusBtn.getBackground().setAlpha(255);
                mClubStatusBtn.setTextColor(getResources().getColor(R.color.color_white));
                mClubStatusBtn.setEnabled(true);
            } else {
                mClubStatusBtn.getBackground().setAlpha(128);
                mClubStatusBtn.setTextColor(getResources().getColor(R.color.color_50_white));
                mClubStatusBtn.setEnabled(false);
            }
            int statusRes = getStatusLabelRes(showClub.getPublicStatus());
            mClubStatusBtn.setText(getString(statusRes));
            mRankView.setValue("" + clubDetail.getRank());
        }
    }

    private int getStatusLabelRes(int status) {
        // Status 1 maps to close_team and 2 to publish_status_friend_label; any other value,
        // including 0 or negatives, keeps club_open_status. For example, status 2 gives the friend
        // label.
        int statusRes = R.string.club_open_status;
        switch (status) {
            case 1:
                statusRes = R.string.close_team;
                break;
            case 2:
                statusRes = R.string.publish_status_friend_label;
                break;
            default:
                break;
        }
        return statusRes;
    }

    /**
     * 根据是否有群聊信息改变按钮状态
     *
     * @param group
     */
    private void updateMessageButton(ClubGroupModel group) {
        // A null group leaves the button unchanged. An empty group id disables the button and
        // shows the _d icon; any other id enables it with the _u icon.
        if (group != null) {
            if (TextUtils.isEmpty(group.getGroupId())) {
                mClubMsgBtn.setEnabled(false);
                mClubMsgBtn.setImageResource(R.drawable.club_btn_im_d_icon);
            } else {
                mClubMsgBtn.setEnabled(true);
                mClubMsgBtn.setImageResource(R.drawable.club_btn_im_u_icon);
            }
        }
    }


    public void setCallback(ClubCreateListener callback) {
        this.callback = callback;
    }

    @Override
    public void notifyClubStateChanged() {
        // Without a callback set through setCallback, the state change is reported nowhere.
        if (callback != null) {
            callback.onClubStateChanged();
        }
    }

    @Override
    public void onActionResult(int action) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it there
        // otherwise, so the presenter may report an action from any thread.
        getActivity().runOnUiThread(new ClubUiRunnable(this, action));
    }

    private void initMenu() {
        // The popup is created once; later calls reuse the same instance.
        if (menuPopup == null) {
            menuPopup = new DefaultPopupMenu(getActivity());
        }
        fillMenuItems();
        // 菜单点击监听
        menuPopup.setListener(new ClubMenuItemListener(this));
    }

    private void fillMenuItems() {
        // Items are cleared first because renderClubDetail calls this again for every detail;
        // without clearing, entries would pile up.
        menuPopup.clearItems();
        //新建车队
        menuPopup.addItem(-1, getString(R.string.team_create_btn), 1);
        menuPopup.addItem(-1, getString(R.string.club_title), 2);
        //我的车队
        menuPopup.addItem(-1, getString(R.string.my_club_title), 7);
        //邀请加入车队
        menuPopup.addItem(-1, getString(R.string.invitation_team_member), 8);
        //退出或解散车队
        if (presenter.isLeader()) {
            // Exactly one of the two final entries is added: value 6 for leaders, value 5 for
            // everyone else.
            menuPopup.addItem(-1, getString(R.string.disband_club_label), 6);
        } else {
            menuPopup.addItem(-1, getString(R.string.quit_club_label), 5);
        }
    }

    private void showMenu() {
        // The popup is shown anchored to the menu button.
        menuPopup.show(mMenuBtn);
    }

    private void showCreateDialog() {
        // The message text depends on whether the user leads the club; CreateDialogListener
        // handles the outcome.
        String tip = getString(presenter.isLeader() ? R.string.club_create_leader_tip : R.string.club_create_member_tip);
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.hideButtons();
        dialog.setContent(tip);
        dialog.setListener(new CreateDialogListener(this));
        dialog.show();
    }

    private void openClubList() {
        ClubNavigator.openClubList(getActivity());
    }

    private void openChatGroup() {
        // Delegates to onMessage, so it shares that method's null checks on clubDetail and its
        // chat group.
        onMessage();
    }

    private void showQuitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The quit and disband dialogs differ only in content, confirm text and listener class.
        dialog.setContent(getString(R.string.club_quit_label));
        dialog.hideButtons();
        dialog.setConfirmText(getString(R.string.exit));
        dialog.setListener(new QuitDialogListener(this));
        dialog.show();
    }

    private void showDisbandDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setContent(getString(R.string.club_disband_label));
        dialog.hideButtons();
        dialog.setConfirmText(getString(R.string.team_disband_btn));
        dialog.setListener(new DisbandDialogListener(this));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A club-list result reads the serializable list
        // stored under intent_data and passes it to the presenter without checking its element
        // type. super is called afterwards in every case.
        if (Activity.RESULT_OK == resultCode) {
            if (requestClubList == requestCode && data != null) {
                List clubs = (List) data.getSerializableExtra("intent_data");
                presenter.onClubListResult(clubs);
            } else if (requestModifyStatus == requestCode && data != null) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEventMainThread(EventClubBaseInfo event) {
        // Events of type 1 are skipped; every other event goes to the presenter.
        if (event != null && event.getnEventType() != 1) {
            presenter.onClubBaseInfoChanged(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in onCreate, so destroy is called on an existing object; unbind then
        // nulls all twelve bound views.
        presenter.destroy();
        if (memberAdapter != null) {
            memberAdapter.release();
        }
        ButterKnife.unbind(this);
    }

    public void onEventMainThread(EventKickClub event) {
        if (event != null) {
            // Any kick event reloads the club, whichever club it names.
            presenter.refresh();
        }
    }

    public void onEventMainThread(EventQuitClub event) {
        if (event != null) {
            presenter.refresh();
        }
    }

    public void onEventMainThread(EventCreateClub event) {
        // Refreshes only when no club is shown yet or the event's club id differs from the shown
        // one. For example, shown club 5 with event club 5 does nothing, while event club 7
        // triggers a refresh.
        if (event != null && (clubDetail == null || clubDetail.getClub().getClubId() != event.getClubId())) {
            presenter.refresh();
        }
    }

    public void onEventMainThread(EventMemberJoinClub event) {
        if (event != null) {
            // Any join event triggers a full reload through the presenter.
            presenter.refresh();
        }
    }
}
