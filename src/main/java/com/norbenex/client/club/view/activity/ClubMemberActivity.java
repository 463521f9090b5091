/*
 * Lists the members of a club passed in as a ClubModel under "intent_data", and lets the club's
 * leader switch the list into edit mode. onCreate binds the views, creates a ClubMemberPresenter,
 * attaches this activity as its view and hands it the club, then builds the list and asks for the
 * first page. The presenter reports back through the ClubMemberView callbacks, which replace,
 * extend or trim the adapter's members. Listener classes reach the private presenter, adapter and
 * club through the static accessors, and the kick dialog through showKickDialog.
 */
package com.norbenex.client.club.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.club.view.adapter.ClubMemberManagerAdapter;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubMemberModel;
import com.norbenex.client.domain.model.ClubModel;

import java.util.List;

import unnamed.Analytics;
import unnamed.ConfirmDialog;
import unnamed.ClubMemberActionListener;
import unnamed.ClubMemberPresenter;
import unnamed.ClubMemberRefreshListener;
import unnamed.ClubMemberView;
import unnamed.KickConfirmListener;
import unnamed.UserManager;

public class ClubMemberActivity extends BaseActivity implements ClubMemberView{
    @Bind(R.id.listview_id)
    XListView mListView;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @Bind(R.id.secondary_page_title_btn_right)
    TextView mManagerBtn;

    /**
     * Created only in initViews, so it stays null when the activity finishes early for lack of a
     * club.
     */
    private ClubMemberManagerAdapter adapter = null;
    private EmptyView emptyView;

    private ClubModel club = null;

    private ClubMemberPresenter presenter;

    /**
     * Tracks the adapter's edit mode and is flipped only by onManager.
     */
    private boolean managing = false;

    public ClubMemberActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Accessors used by the listener classes.
    public static ClubMemberPresenter getPresenter(ClubMemberActivity activity) {
        return activity.presenter;
    }

    public static void showKickDialog(ClubMemberActivity activity, ClubMemberModel model) {
        activity.showKickDialog(model);
    }

    public static ClubMemberManagerAdapter getAdapter(ClubMemberActivity activity) {
        return activity.adapter;
    }

    public static ClubModel getClub(ClubMemberActivity activity) {
        return activity.club;
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack(){
        finish();
    }

    /**
     * Each press flips edit mode and the label together: manager_label while browsing, finish
     * while editing. Two presses return to the starting state.
     */
    @OnClick(R.id.secondary_page_title_btn_right)
    public void onManager(){
        if (!managing) {
            adapter.setEditMode(true);
            managing = true;
            mManagerBtn.setText(R.string.finish);
        } else {
            adapter.setEditMode(false);
            managing = false;
            mManagerBtn.setText(R.string.manager_label);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_member_activity);
        ButterKnife.bind(this);
        Analytics.onEvent(this, "View_YQ04");
        // Created before initClubData, which calls setClub on it.
        presenter = new ClubMemberPresenter();
        presenter.attachView(this);
        initClubData();
        // With no club, initClubData has already called finish. Returning here skips initViews,
        // which would dereference club.getLeaderId().
        if (club == null) {
            return;
        }
        initViews();
    }

    private void initClubData() {
        if (getIntent() != null) {
            club = (ClubModel)getIntent().getSerializableExtra("intent_data");
            if (club == null) {
                finish();
            } else {
                presenter.setClub(club);
            }
        }
    }

    private void initViews() {
        mTitleView.setText(R.string.member_label);

        mManagerBtn.setText(R.string.manager_label);
        // The button shows only when the current user is the club's leader. Otherwise it is GONE
        // and cannot be pressed, so edit mode is never entered.
        if (UserManager.getInstance().isCurrentUser(club.getLeaderId())) {
            mManagerBtn.setVisibility(View.VISIBLE);
        } else {
            mManagerBtn.setVisibility(View.GONE);
        }

        adapter = new ClubMemberManagerAdapter(this);
        mListView.setAdapter(adapter);

        // The empty view is added to the list's parent so it can take the list's place. It starts
        // with the loading message, which dismissLoading later clears.
        emptyView = new EmptyView(this);
        emptyView.setType(EmptyView.EmptyType.OTHER);
        emptyView.setMessage(getString(R.string.shring_loading));
        ((ViewGroup)mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);

        // Pull-to-load starts disabled and is switched by setCanLoadMore when the presenter
        // reports more pages; pull-to-refresh stays on.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(new ClubMemberRefreshListener(this));

        adapter.setListener(new ClubMemberActionListener(this));

        // Requested last, after the adapter and its listener exist, because the loaded callbacks
        // write into the adapter.
        presenter.loadFirstPage();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void dismissLoading() {
        // An empty result then shows a blank empty view instead of the loading text.
        emptyView.setMessage("");
    }

    @Override
    public void onFirstPageLoaded(List<ClubMemberModel> respList) {
        // Ends the refresh indicator; setMembers replaces the whole list, unlike onNextPageLoaded,
        // which appends.
        mListView.stopRefresh();
        adapter.setMembers(respList);
    }

    @Override
    public void onNextPageLoaded(List<ClubMemberModel> respList) {
        // Ends the load-more indicator and appends the page after the members already shown.
        mListView.stopLoadMore();
        adapter.addMembers(respList);
    }

    @Override
    public void setCanLoadMore(boolean canLoad) {
        mListView.setPullLoadEnable(canLoad);
    }

    @Override
    public void onMemberKicked(ClubMemberModel memberInfoModel) {
        // A null model is ignored; otherwise the kicked member is removed from the adapter.
        if (memberInfoModel != null) {
            adapter.removeMember(memberInfoModel);
        }
    }

    private void showKickDialog(final ClubMemberModel model) {
        // No dialog appears for a null model. Confirming hands the model and this activity to
        // KickConfirmListener.
        if (model != null) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getString(R.string.club_kick_member_label));
            dialog.setConfirmText(getString(R.string.delete));
            dialog.setOnConfirmListener(new KickConfirmListener(this, model));
            dialog.show();
        }
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return this;
    }

    @Override
    public void showLoading() {

    }

}
