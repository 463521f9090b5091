/*
 * Shows the club entry screen, with create and activity buttons, a tip text, and a popup menu
 * behind the menu icon. onCreate builds and attaches a ClubCreatePresenter. onCreateView inflates
 * or reuses a cached root view, and only on a fresh inflation binds views and fills the buttons,
 * tip and menu. Creating a club is handed to an outside ClubCreateListener, reached both from the
 * create button and from the menu through ClubCreateMenuListener. Loading state uses the base
 * progress dialog.
 */
package com.norbenex.client.club.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.club.view.ClubButton;

import unnamed.ClubCreatePresenter;
import unnamed.ClubCreateListener;
import unnamed.ClubCreateView;
import unnamed.DefaultPopupMenu;
import unnamed.ClubNavigator;
import unnamed.ClubTextHelper;
import unnamed.ClubCreateMenuListener;

public class ClubCreateFragment extends ClubBaseFragment implements ClubCreateView{
	@Bind(R.id.create_btn_id)
	ClubButton createBtn;
	@Bind(R.id.activity_btn_id)
	ClubButton activityBtn;
	@Bind(R.id.menu_btn_id)
	ImageView mMenuBtn ;
	@Bind(R.id.club_tip_id)
	TextView mClubCreateTipView ;

	private View rootView ;
	private DefaultPopupMenu menuPopup = null;
	private ClubCreatePresenter presenter = null;
	/**
	 * Must be supplied through setListener before the create button or menu item is used, because
	 * createClub calls it with no null check.
	 */
	private ClubCreateListener listener = null ;

	// Entry points used by ClubCreateMenuListener
	public static void callCreateClub(ClubCreateFragment fragment){
		fragment.createClub();
	}

	public static void callOpenClubList(ClubCreateFragment fragment){
		fragment.openClubList();
	}

	public static void callMenuDismissed(ClubCreateFragment fragment){
		fragment.onMenuDismissed();
	}

	@OnClick(R.id.menu_btn_id)
	public void onMenuBtn(){
		showMenu();
	}
	@OnClick(R.id.create_btn_id)
	public void onCreateClub(){
		createClub();
	}
	@OnClick(R.id.activity_btn_id)
	public void onClubActivity(){
		openActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ClubCreatePresenter();
		presenter.attachView(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.club_create_fragment);
			ButterKnife.bind(this, rootView);
			initViews();
		}
		return rootView;
	}
	private void initViews(){
		createBtn.setBtnLabel(getString(R.string.team_create_btn));
		createBtn.setBtnImg(R.drawable.club_create_icon);
		activityBtn.setBtnLabel(getString(R.string.exercise));
		activityBtn.setBtnImg(R.drawable.club_btn_activity_icon);
		mClubCreateTipView.setText(ClubTextHelper.getCreateTipText());
		initMenu();
	}
	private void createClub(){
		listener.createClub();
	}
	private void openActivity(){
		ClubNavigator.startClubActivity(getActivity(),0L,false);
	}
	private void showMenu(){
		// The popup exists only after initMenu has run on a fresh inflation of the layout.
		menuPopup.show(mMenuBtn);
	}
	private void initMenu(){
		// An existing popup is reused, and its items are cleared first so a second call does not
		// list the three entries twice.
		if(menuPopup == null){
			menuPopup = new DefaultPopupMenu(getActivity());
		}
		menuPopup.clearItems();
		menuPopup.addItem(-1,getString(R.string.team_create_btn),1);
		menuPopup.addItem(-1,getString(R.string.club_title),2);
		menuPopup.addItem(-1,getString(R.string.my_club_title),7);
		menuPopup.setListener(new ClubCreateMenuListener(this));
	}
	private void openClubList(){
		ClubNavigator.startClubList(getActivity());
	}
	private void onMenuDismissed(){

	}
	@Override
	public void showLoading() {
		showProgressDialog(getString(R.string.waiting));
	}

	@Override
	public void dismissLoading() {
		dismissProgressDialog();
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onError() {

	}

	@Override
	public void showToast(String message) {
		super.showToast(message);
	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding only on destroy keeps the fields valid when onCreateView returns the cached
		// view without binding again.
		presenter.destroy();
		ButterKnife.unbind(this);
	}
	public void setListener(ClubCreateListener listener){
		this.listener = listener;
	}

}
