/*
 * Shows the current sport record in a LockScreenView. The sport type and train task are kept in
 * fields, so values set while no view exists are applied when onCreateView replays them through
 * updateRecordView. Each setter also pushes its value straight to the view when one is bound.
 * Train-only updates, the completion view and the elapsed time, act only while the type is 3.
 */
package com.norbenex.client.sport.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskItemInfo;
import com.norbenex.client.club.view.fragment.ClubBaseFragment;
import com.norbenex.client.customview.LockScreenView;
import com.norbenex.client.map.common.SportStatic;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.RefreshRecordTask;
import unnamed.UserInfoProvider;

public class SportRecordFragment extends ClubBaseFragment {

    private View rootView;

    @Bind(R.id.cur_record_view_id)
    LockScreenView mRecordView;

    private int mSportType = 0;
    /**
     * Holds the last non-null task; setTrainTask never clears it.
     */
    private TrainTaskItemInfo mTrainTask = null;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The replay runs on every call, with or without a cached root, followed by the analytics
        // event with the type as text.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.sport_record_fragment);
            ButterKnife.bind(this, rootView);

        }
        updateRecordView();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mSportType));
        Analytics.onEvent(LeqiApplication.appContext, "View_YD03", map);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void refreshRecord() {
        // The refresh task is posted to the UI thread only when user info is available.
        if (UserInfoProvider.getInstance() != null && UserInfoProvider.getInstance().getUserInfo() != null) {
            getActivity().runOnUiThread(new RefreshRecordTask(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    public void updateSportStatic(SportStatic info) {
        // Null info, or no bound view yet, leaves the record unchanged.
        if (info != null && mRecordView != null) {
            mRecordView.updateSport(info);
        }
    }

    private void updateRecordView() {
        // Order: the mode first, then the stored task, then a record refresh. A null stored task
        // is skipped by setTrainTask.
        setSportType(mSportType);
        setTrainTask(mTrainTask);
        refreshRecord();
    }

    public void setSportType(int type) {
        mSportType = type;
        if (mRecordView != null) {
            mRecordView.setMode(type);
        }
    }

    public void setTrainTask(TrainTaskItemInfo task) {
        if (task != null) {
            mTrainTask = task;
            if (mRecordView != null) {
                mRecordView.updateTrainTask(task);
            }
        }
    }

    public void resetRecord() {
        // Example: with type 3 the view shows train completion; with type 0 or 1 the call does
        // nothing.
        if (3 == mSportType) {
            if (mRecordView != null) {
                mRecordView.showTrainComplete();
            }
        }
    }

    public void updateDuration(long duration) {
        // The duration is forwarded unchanged to the train timer, and only for type 3.
        if (3 == mSportType) {
            if (mRecordView != null) {
                mRecordView.updateTrainTime(duration);
            }
        }
    }
}
