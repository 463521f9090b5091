/*
 * Shows the main sport screen: a three-page pager holding ride, train and stride fragments, a row
 * of indicator lines with a label for the selected type, and start and back buttons whose text
 * follows the type. Clicks and lifecycle calls are handed to a SportMainPresenter, which is
 * attached to this fragment as its SportMainView. The type code in mSportType (0 ride, 1 stride, 3
 * train) decides the shown page, the bright line, the labels, and whether starting needs a train
 * plan first. Static helpers reach the private refresh and update methods of a given fragment
 * instance.
 */
package com.norbenex.client.sport.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclowatch.Event.EventConRespParam;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.business.train.view.SportTrainFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;

import unnamed.Analytics;
import unnamed.ChallengeUtils;
import unnamed.ConfirmDialog;
import unnamed.CyclingTextUtils;
import unnamed.NotJoinedListener;
import unnamed.SportMainHandler;
import unnamed.SportMainPresenter;
import unnamed.SportMainView;
import unnamed.SportPageChangeListener;
import unnamed.SportPagerAdapter;
import unnamed.SportStateEvent;
import unnamed.TrainManager;
import unnamed.UserManager;

/**
 * 运动主界面
 */
public class SportMainFragment extends BaseFragment implements SportMainView {

    /**
     * Root of the layout, kept so a cached view can be returned again without inflating and
     * binding a second time.
     */
    private View rootView;

    private SportMainPresenter mPresenter;

    //开始按钮
    @Bind(R.id.start_btn_id)
    TextView mStartBtn;
    //地图按钮
    @Bind(R.id.map_btn_id)
    TextView mBackToBtn;
    //视图分页
    @Bind(R.id.view_pager_id)
    CustomerViewPager mViewPager;
    // 运动类型标签
    @Bind(R.id.sport_type_text_id)
    TextView mSportTypeView;

    //骑行横线
    @Bind(R.id.ride_div_view_id)
    View mRideDivView;
    //跑步横线
    @Bind(R.id.stride_div_view_id)
    View mStrideDivView;

    @Bind(R.id.train_div_view_id)
    View mTrainDivView;

    //横线视图组
    @Bind(R.id.sport_type_div_group_id)
    LinearLayout mDivGroupView;

    /**
     * Sport type code: 0 ride, 1 stride, 3 train. Any other value shows the ride labels in
     * refreshSportType.
     */
    private int mSportType = 0;

    /**
     * Receives the messages queued by postDelayedMessage; it is built with this fragment.
     */
    private Handler mHandler = new SportMainHandler(this);

    public static void refreshSportTypeViews(SportMainFragment fragment) {
        fragment.refreshSportType();
    }

    public static void updateButtons(SportMainFragment fragment, int state) {
        fragment.updateButtonsForState(state);
    }

    /**
     * Writes the type without moving the pager or refreshing the views, unlike setSportType, and
     * returns the value passed in.
     */
    public static int storeSportType(SportMainFragment fragment, int type) {
        fragment.mSportType = type;
        return type;
    }

    public static void refreshStartEnabled(SportMainFragment fragment) {
        fragment.updateStartEnabled();
    }

    @OnClick(R.id.start_btn_id)
    public void OnStartSport() {
        startSport();
    }

    @OnClick(R.id.map_btn_id)
    public void OnBackToSport() {
        mPresenter.backToSport();
    }

    @OnClick(R.id.challenge_btn_id)
    public void onChallenge() {
        // Without a signed-in user the click does nothing.
        if (UserManager.getInstance().getCurrentUser() != null) {
            CyclingTextUtils.openChallenge(getActivity(), ChallengeUtils.getChallengeInfo());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SportMainPresenter();
        mPresenter.attachView(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root skips inflation, binding and pager setup, so the presenter's init runs
        // only when the layout is first built. The analytics event is still sent on every call.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.sport_main_fragment);
            ButterKnife.bind(this, rootView);
            setupViewPager();
        }
        Analytics.onEvent(LeqiApplication.appContext, "View_YD01");
        return rootView;
    }


    private void setupViewPager() {
        // Page order matters: setSportType maps type 0 to page 0 (ride), type 3 to page 1 (train)
        // and type 1 to page 2 (stride).
        SportPagerAdapter adapter = new SportPagerAdapter(getActivity().getSupportFragmentManager());

        //初始化运动类型
        adapter.addFragment(new SportRideFragment(), this.getString(R.string.cycling_type_ride_label));
        adapter.addFragment(new SportTrainFragment(), this.getString(R.string.train_title));
        adapter.addFragment(new SportStrideFragment(), this.getString(R.string.cycling_type_stride_label));
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0, true);
        // With three pages, a limit of 3 keeps every page alive while another one is shown.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setOnPageChangeListener(new SportPageChangeListener(this));
        //初始化presenter
        mPresenter.init();

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
        // Runs after the presenter resumes, so the start button reflects the current train plan
        // and task each time the fragment comes back.
        updateStartEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        // Unbinding nulls the bound view fields, so no view work may follow on this fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void postDelayedMessage(int what) {
        // Sends an empty message carrying the given what code to mHandler, delivered 200 ms later.
        mHandler.sendEmptyMessageDelayed(what, 200L);
    }

    @Override
    public void setSportType(int type) {
        // Example: type 3 stores 3, shows page 1 and paints the train line white. A type outside
        // 0, 1 and 3 is stored but leaves the page where it is, and the labels fall back to ride.
        mSportType = type;
        if (mSportType == 0) {
            mViewPager.setCurrentItem(0, true);
        } else if (mSportType == 1) {
            mViewPager.setCurrentItem(2, true);
        } else if (mSportType == 3) {
            mViewPager.setCurrentItem(1, true);
        }
        refreshSportType();
    }

    /**
     * State 1 shows the back button, hides the type lines and locks swiping so the page cannot
     * change. Every other state restores the start button, the lines and swiping. Nothing changes
     * when there is no activity or it is finishing.
     */
    private void updateButtonsForState(int state) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (state == 1) {
            mStartBtn.setVisibility(View.GONE);
            mBackToBtn.setVisibility(View.VISIBLE);
            mDivGroupView.setVisibility(View.INVISIBLE);
            mViewPager.setCanTouchScroll(false);
        } else {
            mStartBtn.setVisibility(View.VISIBLE);
            mBackToBtn.setVisibility(View.GONE);
            mDivGroupView.setVisibility(View.VISIBLE);
            mViewPager.setCanTouchScroll(true);
        }
    }

    private void refreshSportType() {
        // Exactly one of the three lines is set to white and the other two to half white, and the
        // type label and both button texts switch to the selected type.
        if (3 == mSportType) {
            mTrainDivView.setBackgroundColor(getResources().getColor(R.color.color_white));
            mRideDivView.setBackgroundColor(getResources().getColor(R.color.color_50_white));
            mStrideDivView.setBackgroundColor(getResources().getColor(R.color.color_50_white));
            mSportTypeView.setText(R.string.train_title);
            mStartBtn.setText(R.string.sport_start_train_label);
            mBackToBtn.setText(R.string.sport_back_train_label);
        } else if (1 == mSportType) {
            mRideDivView.setBackgroundColor(getResources().getColor(R.color.color_50_white));
            mStrideDivView.setBackgroundColor(getResources().getColor(R.color.color_white));
            mTrainDivView.setBackgroundColor(getResources().getColor(R.color.color_50_white));
            mSportTypeView.setText(R.string.cycling_type_stride_label);
            mStartBtn.setText(R.string.sport_start_stride_label);
            mBackToBtn.setText(R.string.sport_back_stride_label);
        } else {
            mSportTypeView.setText(R.string.cycling_type_ride_label);
            mRideDivView.setBackgroundColor(getResources().getColor(R.color.color_white));
            mStrideDivView.setBackgroundColor(getResources().getColor(R.color.color_50_white));
            mTrainDivView.setBackgroundColor(getResources().getColor(R.color.color_50_white));
            mStartBtn.setText(R.string.sport_start_ride_label);
            mBackToBtn.setText(R.string.sport_back_ride_label);
        }
    }

    /**
     * 运动状态发生变化
     */
    public void onEvent(SportStateEvent event) {
        // Only an active state event is passed on, and only once the presenter exists after
        // onCreate.
        if (event == null || !event.isActive()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onSportEvent();
        }
    }

    /**
     * Any non-null connection response is passed to the presenter.
     */
    public void onEventMainThread(EventConRespParam event) {
        if (null != event) {
            mPresenter.onConnectResponse();
        }
    }

    private void startSport() {
        // Train (3) must pass the plan check first; every other type starts directly with its
        // code.
        if (3 == mSportType) {
            checkTrainAndStart();
        } else {
            mPresenter.startSportType(mSportType);
        }
    }

    private void checkTrainAndStart() {
        // Without a train plan, a dialog is shown instead and nothing is started.
        if (TrainManager.getInstance().getTrainPlan() == null) {
            showNotJoinedTip();
        } else {
            mPresenter.startSportType(mSportType);
        }
    }

    private void updateStartEnabled() {
        // Non-train types always enable the button. For train, a plan whose current task is null
        // or of type 1 disables the button, and any other task enables it. With no plan at all,
        // the button keeps its earlier state.
        if (3 != mSportType) {
            mStartBtn.setEnabled(true);
            return;
        }
        if (TrainManager.getInstance().getTrainPlan() != null) {
            TrainTaskInfo task = TrainManager.getInstance().getCurrentTask();
            if (task == null || task.getType() == 1) {
                mStartBtn.setEnabled(false);
                return;
            }
            mStartBtn.setEnabled(true);
        }
    }

    private void showNotJoinedTip() {
        // A one-button dialog with the not-joined tip; its confirm click goes to a
        // NotJoinedListener built with this fragment.
        ConfirmDialog dialog = new ConfirmDialog(getHostContext());
        dialog.setMessage(getString(R.string.train_not_joined_tip));
        dialog.setConfirmText(getString(R.string.ok_label));
        dialog.setOnConfirmListener(new NotJoinedListener(this));
        dialog.show();
    }
}
