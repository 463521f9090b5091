/*
 * Same presenter lifecycle as the plain activity base, for FragmentActivity subclasses: onCreate
 * registers with PresenterManager, creates the presenter from the first type argument and attaches
 * the view, and onDestroy unregisters and detaches it.
 */
package com.norbenex.client.domain.mvpframelib.frame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.BaseView;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.PresenterManager;

public abstract class MvpFragmentActivity<P extends MvpPresenter> extends FragmentActivity implements BaseView{

	public P presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPresenter();
	}

	/**
     * 初始化presenter
     */
    public void initPresenter() {
    	PresenterManager pm = PresenterManager.getInstance();
    	// Registration is keyed by the runtime class, the same key the unregister call in
    	// onDestroy uses.
    	pm.register(getClass(), this);
    	Class clazz = PresenterManager.getTypeArgument(this, 0);
    	this.presenter = (P)pm.createPresenter(clazz); //presenter 的反射
        presenter.attachView(getPresenterView());
    }
    
    public abstract MvpView getPresenterView();
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	PresenterManager.getInstance().unregister(getClass());
    	presenter.detachView();
    }
}
