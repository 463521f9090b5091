/*
 * Base for the watch settings screens, tying a presenter to the fragment lifecycle and passing
 * user actions to the host activity. onCreate has the subclass create its presenter. onCreateView
 * reuses a cached view or inflates getLayoutId, then binds fields with ButterKnife. onViewCreated
 * attaches and registers the presenter and fills the screen once through initData. onDestroy
 * unregisters and releases the presenter. The notify methods reach the activity through callback,
 * so they do nothing when the activity is not a Callback.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.base.BaseFragment;

import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.W1SetPresenter;
import unnamed.W1SetView;

public abstract class SetFragment extends BaseFragment implements W1SetView {

    /**
     * Set only in onAttach, and only if the activity implements Callback; otherwise it stays null.
     */
    protected Callback callback;

    /**
     * Filled through setPresenter, normally from a subclass's createPresenter. onViewCreated uses
     * it without a null check, so it must be set by then.
     */
    private W1SetPresenter presenter;

    private View rootView;

    public void setPresenter(W1SetPresenter presenter){
        this.presenter = presenter;
    }

    public SetFragment() {
        // Never true; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof Callback){
            callback = (Callback)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists. Only the most derived override runs, so each subclass must
        // create its presenter and pass it up itself.
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = getCachedView();

        if(rootView == null) {
            rootView = inflateView(inflater, getLayoutId());
        }

        // Fills the @Bind fields and click handlers from the generated view binder; onViewCreated
        // relies on those fields being set.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView();
        presenter.register();

        // A restored fragment skips initData, so its views are not refilled here; only a log line
        // is written.
        if(savedInstanceState == null) {
            initData();
        } else {
            Logger.info(TAG, "savedInstanceState is not null...");
        }
    }

    protected void bindView() {
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.unregister();
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    protected boolean isNetworkAvailable() {
        // Reports false when no NetworkMonitor instance exists.
        return NetworkMonitor.getInstance() != null ? NetworkMonitor.getInstance().isNetworkAvailable() : false;
    }

    /**
     * Reaches the host as onSecondaryAction.
     */
    protected void notifyPrimaryAction() {
        if(callback != null) {
            callback.onSecondaryAction();
        }
    }

    protected void notifyParamSet(int type, int reqCode) {
        if(callback != null) {
            callback.onParamSelect(type, reqCode);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void createPresenter();

    protected abstract void initData();

    public static interface Callback {
        void onSecondaryAction();
        void onItemAction(int reqCode);
        void onParamSelect(int type, int requestCode);
        void onRefreshRequested();
    }

    protected void notifySetItem(int reqCode) {
        if(callback != null) {
            callback.onItemAction(reqCode);
        }

    }
}
