package com.norbenex.client.club.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.R;
import com.norbenex.client.club.view.activity.ClubAddActivity;

import unnamed.ClubCreateListener;

/**
 * 俱乐部页：在俱乐部里时显示当前俱乐部(CurrentClubFragment，参数 "intent_data" 为俱乐部ID)，
 * 退出或解散后显示新建俱乐部的页面(ClubCreateFragment)
 */
public class ClubDetailFragment extends ClubBaseFragment implements ClubCreateListener {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.fragment_activity);
            showCurrentClub();
        }
        return rootView;
    }

    private void showCurrentClub() {
        CurrentClubFragment fragment = new CurrentClubFragment();
        fragment.setArguments(getArguments());
        fragment.setCallback(this);
        getChildFragmentManager().beginTransaction().replace(R.id.container_view_id, fragment).commit();
    }

    private void showCreateClub() {
        ClubCreateFragment fragment = new ClubCreateFragment();
        fragment.setListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.container_view_id, fragment).commit();
    }

    @Override
    public void createClub() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), ClubAddActivity.class));
        }
    }

    @Override
    public void onClubStateChanged() {
        if (isAdded()) {
            showCreateClub();
        }
    }
}
