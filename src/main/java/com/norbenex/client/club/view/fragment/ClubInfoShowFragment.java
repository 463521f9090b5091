/*
 * Shows a club's details read-only. onCreate pulls a ClubModel from the arguments, and
 * onCreateView inflates a layout or reuses a cached one, binding and filling it only when freshly
 * inflated. The name and description editors are disabled. The status button is opaque and enabled
 * only when the current user is the club's leader, and is half-transparent and disabled otherwise.
 * clubModel is read both when filling the views and on an icon click, and it stays null when no
 * arguments were passed, so the views keep their layout defaults.
 */
package com.norbenex.client.club.view.fragment;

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

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.domain.model.ClubModel;

import unnamed.ClubTextHelper;
import unnamed.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClubInfoShowFragment extends ClubBaseFragment {

    @Bind(R.id.club_icon_id)
    CircleImageView mIconView;

    @Bind(R.id.club_name_id)
    EditText mNameView;

    @Bind(R.id.club_desp_view_id)
    EditText mDespView;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @Bind(R.id.club_status_btn_id)
    TextView mClubStatusBtn;



    private View rootView;

    private ClubModel clubModel = null;

    public ClubInfoShowFragment() {
        // Never true; only keeps a reference to Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick(R.id.club_icon_id)
    public void onShowUser(){
        if(null!=clubModel){
            ClubTextHelper.showImage(getActivity(), clubModel.getClubIcon());
        }
    }

    @OnClick(R.id.secondary_page_title_back)
    public void OnBack(){
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(null!=bundle){
            // The key must match what the caller stored; a missing key leaves clubModel null, and
            // a value of another type fails the cast.
            clubModel = (ClubModel) bundle.getSerializable("intent_data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        // A cached view has already been bound and filled, so both steps are skipped and the
        // fields are not filled a second time.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.club_add_club_fragment);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initViews() {
        mTitleView.setText(R.string.team_create_btn);
        mDespView.setEnabled(false);
        mNameView.setEnabled(false);
        mClubStatusBtn.setVisibility(View.VISIBLE);
        // Must run after ButterKnife.bind, since it dereferences the bound fields.
        fillData();
    }

    private void fillData(){
        if(null!=clubModel){
            if (!TextUtils.isEmpty(clubModel.getClubIcon())) {
                ImageLoader.getInstance().displayImage(clubModel.getClubIcon(), mIconView);
            }
            mNameView.setText(clubModel.getClubName());
            mDespView.setText(clubModel.getDescriptions());
            // The status value is mapped to a string resource id, which getString then resolves to
            // text.
            int str = ClubTextHelper.getPublicStatusRes(clubModel.getPublicStatus());
            mClubStatusBtn.setText(getString(str));

            if(UserManager.getInstance().isCurrentUser(clubModel.getLeaderId())){
                // Alpha 255 is full opacity and 128 about half; this pairs with the dimmed text
                // color to show the button as inactive for non-leaders.
                mClubStatusBtn.getBackground().setAlpha(255);
                mClubStatusBtn.setTextColor(getResources().getColor(R.color.color_white));
                mClubStatusBtn.setEnabled(true);
            }else {
                mClubStatusBtn.getBackground().setAlpha(128);
                mClubStatusBtn.setTextColor(getResources().getColor(R.color.color_50_white));
                mClubStatusBtn.setEnabled(false);
            }
        }
        // Moves the cursor after the last character, e.g. a 6-character name gives selection 6;
        // empty text is skipped.
        if(!TextUtils.isEmpty(mNameView.getText())){
            mNameView.setSelection(mNameView.getText().length());
        }
        if(!TextUtils.isEmpty(mDespView.getText())){
            mDespView.setSelection(mDespView.getText().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through unbind after the superclass teardown.
        ButterKnife.unbind(this);
    }
}
