/*
 * Base support fragment that creates its presenter when its view is created and releases it in
 * onDestroy; it registers with the shared PresenterManager under its runtime class, builds the
 * presenter from its first type argument and attaches the view from getPresenterView.
 */
package com.norbenex.client.domain.mvpframelib.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseView;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.PresenterManager;

public abstract class MvpFragment<P extends MvpPresenter> extends Fragment implements BaseView{

	public P presenter;
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs on every onCreateView, so a fragment whose view is rebuilt registers again and
		// calls createPresenter again, replacing the presenter field.
		initPresenter();
		// Returns the superclass result, so a subclass that inflates its own layout must override
		// this and still call initPresenter.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
    
    /**
     * 初始化presenter
     */
    public void initPresenter() {
    	PresenterManager pm = PresenterManager.getInstance();
    	pm.register(getClass(), this);
    	Class clazz = PresenterManager.getTypeArgument(this, 0);
    	this.presenter = (P)pm.createPresenter(clazz); //反射presenter 
    	presenter.attachView(getPresenterView());
    }
    
    public abstract MvpView getPresenterView();
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	PresenterManager.getInstance().unregister(getClass());
    	presenter.detachView();
    }
}
