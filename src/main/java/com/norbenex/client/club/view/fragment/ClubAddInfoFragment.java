/*
 * Shows a form for creating a club, or for editing the ClubModel passed in the arguments under
 * "intent_data", with icon, name, description and a public-status button. onCreate builds a
 * ClubAddInfoPresenter and reads the model, and onCreateView inflates or reuses a cached view,
 * binds it and fills it from the model. Icon and status choices return through onActivityResult.
 * onNext checks the inputs for a new club, hands everything to the presenter with an action code
 * and finishes the activity. The presenter follows the fragment's resume, pause and destroy.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.personal.SelectIconActivity;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.domain.model.ClubModel;

import unnamed.ClubAddInfoPresenter;
import unnamed.ClubAddInfoView;
import unnamed.ClubLoadingDialog;
import unnamed.ClubNavigator;
import unnamed.ClubTextHelper;
import unnamed.IconResultRunnable;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.UserManager;

public class ClubAddInfoFragment extends ClubBaseFragment implements ClubAddInfoView{

	@Bind(R.id.club_icon_id)
	public CircleImageView mIconView ;
	@Bind(R.id.club_name_id)
	EditText mNameView ;
	@Bind(R.id.club_desp_view_id)
	EditText mDespView;
	@Bind(R.id.secondary_page_title_text)
	TextView mTitleView ;
	@Bind(R.id.secondary_page_title_btn_right)
	TextView mRightBtn ;
	@Bind(R.id.club_status_btn_id)
	TextView mClubStatusBtn;

	/**
	 * The two request codes tell results apart in onActivityResult: 16 for the icon picker and
	 * 0x1103 (4355) for the status picker.
	 */
	private int iconRequestCode = 16;
	private int statusRequestCode = 0x1103;
	/**
	 * Starts at 0, then is taken from the model in bindClubInfo or from the status picker's
	 * result, and is sent as-is by onNext.
	 */
	private int publicStatus = 0;
	/**
	 * Becomes true as soon as the icon picker is opened, not when an image comes back; onNext
	 * requires it only when creating a new club.
	 */
	private boolean iconSelected =  false;
	private View rootView ;
	private ClubModel club = null;
	ClubAddInfoPresenter presenter ;
	private ClubLoadingDialog loadingDialog = new ClubLoadingDialog(getActivity());
	/**
	 * Written through setClubId by IconResultRunnable; onNext passes whatever it holds, null
	 * included, to the presenter.
	 */
	private String clubId = null;

	// Accessors used by IconResultRunnable
	public static String getClubId(ClubAddInfoFragment fragment){
		return fragment.clubId;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	public static String setClubId(ClubAddInfoFragment fragment, String clubId){
		fragment.clubId = clubId;
		return clubId;
	}

	@OnClick(R.id.club_icon_id)
	public void onClubIcon(){
		iconSelected = true;
		// The chosen image comes back to onActivityResult under iconRequestCode and is handled
		// only on RESULT_OK.
		startActivityForResult(SelectIconActivity.createIntent(getActivity(), 1, 1),iconRequestCode);
	}
	@OnClick(R.id.club_status_btn_id)
	public void onModifyClubStatus(){
		// The picker starts from the model's current status; the choice returns under
		// statusRequestCode.
		ClubNavigator.startStatusSelect(this, club.getPublicStatus(), statusRequestCode);
	}
	@OnClick(R.id.secondary_page_title_back)
	public void OnBack(){
		getActivity().finish();
	}
	@OnClick(R.id.secondary_page_title_btn_right)
	public void onNext(){
		if(presenter != null){
			// 1 when adding a new club, 2 when editing an existing one
			int action = club == null ? 1 : 2;
			// Only a new club is validated. With no icon picked, for example, a toast is shown and
			// the early return keeps the screen open; an edit submits without these checks.
			if(action == 1){
				if(!iconSelected){
					showToast(getString(R.string.club_set_icon_tip));
					return;
				}
				if(TextUtils.isEmpty(mNameView.getText())){
					showToast(getString(R.string.club_set_name_tip));
					return;
				}
			}
			presenter.submitClubInfo(clubId,mNameView.getText().toString(),mDespView.getText().toString(),publicStatus,action);
		}

		// Reached after a submit, or when there is no presenter; the validation returns above skip
		// it.
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ClubAddInfoPresenter();
		presenter.attachView(this);
		Bundle bundle = getArguments();
		if(bundle != null){
			// A missing bundle or key leaves club null, which puts the form in create mode.
			club = (ClubModel)bundle.getSerializable("intent_data");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A cached root view was already bound and filled, so binding and setup run only on a
		// fresh inflation.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.club_add_club_fragment);
			ButterKnife.bind(this, rootView);
			setupViews();
		}
		return rootView ;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}
	private void setupViews(){
		mTitleView.setText(R.string.team_create_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText(R.string.next);
		bindClubInfo();
	}
	private void bindClubInfo(){
		if(club != null){
			ImageLoader.getInstance().displayImage(club.getClubThumbIcon(),mIconView);
			mNameView.setText(club.getClubName());
			mDespView.setText(club.getDescriptions());
			publicStatus = club.getPublicStatus() ;
			int status = ClubTextHelper.getStatusTextRes(club.getPublicStatus());
			mClubStatusBtn.setText(getString(status));
			// Only the club's leader gets an enabled, fully opaque button; anyone else sees it at
			// alpha 128 of 255 with dimmed text and cannot tap it.
			if(UserManager.getInstance().isCurrentUser(club.getLeaderId())){
				mClubStatusBtn.getBackground().setAlpha(255);
				mClubStatusBtn.setTextColor(getResources().getColor(R.color.color_white));
				mClubStatusBtn.setEnabled(true);
				mClubStatusBtn.setVisibility(View.VISIBLE);
			}else{
				mClubStatusBtn.getBackground().setAlpha(128);
				mClubStatusBtn.setTextColor(getResources().getColor(R.color.color_50_white));
				mClubStatusBtn.setEnabled(false);
			}
		}if(!TextUtils.isEmpty(mNameView.getText())){
			mNameView.setSelection(mNameView.getText().length());
		}if(!TextUtils.isEmpty(mDespView.getText())){
			mDespView.setSelection(mDespView.getText().length());
		}
		
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void dismissLoading() {
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onError() {

	}

	@Override
	public void showToast(final String message) {
		super.showToast(message);
	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.destroy();
		// Views are unbound only here. onCreateView skips binding when it reuses the cached view,
		// so unbinding earlier would leave the fields null on reuse.
		ButterKnife.unbind(this);
	}
	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		// The icon result needs RESULT_OK. The status result only needs non-null data, and a
		// missing "intent_data" extra falls back to status 0.
		if(requestCode == iconRequestCode && resultCode == Activity.RESULT_OK ){
			handleIntentResult(data);
		}else if(statusRequestCode == requestCode && data != null){
			publicStatus = data.getIntExtra("intent_data", 0);
			mClubStatusBtn.setText(getString(ClubTextHelper.getStatusTextRes(publicStatus)));
		}
		// The base class still receives every result after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void handleIntentResult(final Intent data){
		if(data != null){
			// The image data is handled by IconResultRunnable on the UI thread; a null intent is
			// dropped.
			getActivity().runOnUiThread(new IconResultRunnable(this, data));
		}
	}
}
