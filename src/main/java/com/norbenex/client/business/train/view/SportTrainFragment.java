/*
 * Shows live training progress in a ChallengeProgressView and passes user and event-bus input to
 * SportTrainPresenter. onCreate registers with EventBus, onCreateView inflates and binds once, and
 * onDestroy unregisters, unbinds and notifies the presenter. Sport-status events go through a
 * runnable posted to the activity's UI thread, while record events go straight to the presenter,
 * which calls back setTaskInfo, setDistance and setProgress through the TrainView contract.
 */
package com.norbenex.client.business.train.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.challenge.view.ChallengeProgressView;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.domain.mvpframelib.frame.MvpFragment;
import com.norbenex.client.sport.view.model.EventSportRecord;
import com.norbenex.client.sport.view.model.EventSportStatus;

import de.greenrobot.event.EventBus;

import unnamed.StringUtils;
import unnamed.CyclingTextUtils;
import unnamed.MvpView;
import unnamed.SportTrainContract;
import unnamed.SportTrainPresenter;
import unnamed.UpdateSportStatusRunnable;

public class SportTrainFragment extends MvpFragment<SportTrainPresenter> implements SportTrainContract.TrainView {
    /**
     * Filled by SportTrainFragment$$ViewBinder during ButterKnife.bind and set back to null by
     * unbind in onDestroy.
     */
    @Bind(R.id.progress_id)
    ChallengeProgressView mProgressView;

    private View rootView;

    public SportTrainFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick({R.id.progress_id})
    public void onShowRecord(){
        presenter.showRecord();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy; EventBus delivers to the onEventMainThread
        // methods on the main thread.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated root is kept across view recreation, so a later onCreateView returns it
        // without inflating or binding again; onDestroyView detaches it so it can be attached to a
        // new container.
        if (rootView == null){
            // Inflated with a null parent, so the layout's root params are not resolved against
            // container.
            rootView = inflater.inflate(R.layout.sport_train_fragment, null);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public MvpView getPresenterView() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed every time the fragment returns to the foreground.
        presenter.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    public void onEventMainThread(EventSportStatus eventSportStatus) {
        if (eventSportStatus != null) {
            updateSportStatus(eventSportStatus.getnSportStatus());
        }
    }

    private void updateSportStatus(int nSportStatus) {
        // runOnUiThread runs the runnable at once when it is called from the UI thread, which is
        // where this event arrives.
        getActivity().runOnUiThread(new UpdateSportStatusRunnable(this, nSportStatus));
    }

    public void onEventMainThread(EventSportRecord eventSportDat) {
        // Both the event and its record data must be non-null; otherwise the event is dropped.
        if (eventSportDat != null && eventSportDat.getRecordData() != null) {
            presenter.updateRecord(eventSportDat.getRecordData());
        }
    }

    @Override
    public void setTaskInfo(TrainTaskInfo taskInfo) {
        if (taskInfo!= null){
            mProgressView.setTitleText(taskInfo.getTitle());

            String tip = String.format(getString(R.string.train_time_format_label), StringUtils.formatDuration(taskInfo.getTargetTime()));
            mProgressView.setTipText(tip);
        }
    }

    @Override
    public void setDistance(float distance) {

        // An empty formatted result leaves the previous progress text in place.
        String strDis = StringUtils.formatNumber(distance, "###.#");
        if (!TextUtils.isEmpty(strDis)){
            mProgressView.setProgressText(strDis);
        }
    }

    @Override
    public void setProgress(int progress) {
        // Values above 100 are capped at 100, while negative values pass through unchanged.
        if (progress > 100){
            progress = 100;
        }

        mProgressView.setProgress(progress);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        CyclingTextUtils.showToast(getActivity(), msg);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to another one, so the cached root is
        // removed here before the next onCreateView returns it.
        if (rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null){
                parent.removeView(rootView);
            }
        }
    }
}
