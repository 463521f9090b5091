package com.norbenex.client.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

/**
 * 运动主界面的跑步页：GPS、码表状态和运动类型
 */
public class SportStrideFragment extends BaseFragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.sport_type_fragment);
            ((TextView) rootView.findViewById(R.id.sport_type_label_id)).setText(R.string.cycling_type_stride_label);
        }
        return rootView;
    }
}
