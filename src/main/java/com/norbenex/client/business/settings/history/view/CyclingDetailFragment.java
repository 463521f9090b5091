/*
 * Shows the summary numbers for one ride. It takes the exercise from the "intent_cycling" argument
 * and binds it into a CyclingDetailRecordView. Everything happens once, on the first inflation of
 * the view.
 */
package com.norbenex.client.business.settings.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

public class CyclingDetailFragment extends BaseFragment {
    private View rootView = null;
    private CyclingDetailRecordView recordView;
    private LinearLayout recordBaseGroup;
    private UserExerciseInfo exerciseInfo = null;

    public CyclingDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A cached view skips initViews, so the record view keeps the data bound the first time.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.cycling_detail_fragment);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        if (rootView != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                exerciseInfo = (UserExerciseInfo) bundle
                        .getSerializable("intent_cycling");
            }
            // Without an exercise argument the views are never looked up. getRecordBaseGroup then
            // returns null.
            if (exerciseInfo != null) {
                recordBaseGroup = (LinearLayout) rootView.findViewById(R.id.record_base_group_id);
                recordView = (CyclingDetailRecordView) rootView.findViewById(R.id.cycling_data_view_id);
                bindData();
            }

        }
    }

    /**
     * Only set when an exercise was supplied; null before onCreateView and when the argument is
     * missing.
     */
    public View getRecordBaseGroup() {
        return recordBaseGroup;
    }

    private void bindData() {
        if (exerciseInfo != null) {
            recordView.bind(exerciseInfo);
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
