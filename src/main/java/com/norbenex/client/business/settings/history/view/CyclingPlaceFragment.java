/*
 * Lists one ride's pace per segment, with the average pace and the fastest pace above the list.
 * initViews sets up the two summary items and the list. It then starts a PlaceLoader on the file
 * at path plus separator plus tag. The loader's PlaceLoadCallback gets this fragment and the
 * loader. showPlaces fills the adapter and the summaries from the loaded pace list.
 */
package com.norbenex.client.business.settings.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;

import unnamed.CyclingTextUtils;
import unnamed.PlaceListAdapter;
import unnamed.PlaceLoadCallback;
import unnamed.PlaceLoader;
import unnamed.FontManager;

public class CyclingPlaceFragment extends BaseFragment {
    private View rootView = null;
    private UserExerciseInfo exerciseInfo = null;
    private ListView listView;
    private com.norbenex.client.customview.CyclingRecordItemView avgPlaceItem;
    private com.norbenex.client.customview.CyclingRecordItemView minPlaceItem;
    private PlaceListAdapter adapter;

    /**
     * Returns early when initViews found no exercise, because the list, adapter and summary items
     * are then all null.
     */
    public static void showPlaces(CyclingPlaceFragment fragment, java.util.List<Long> paces) {
        if (fragment.listView == null) {
            return;
        }
        fragment.adapter.setItems(paces);
        fragment.listView.setAdapter(fragment.adapter);
        // The average comes from the exercise record, not from the loaded list.
        fragment.avgPlaceItem.setContent(fragment.buildPlaceText());
        // The fastest pace is the smallest positive value; zero and negative entries are skipped.
        // Example: [330, 0, 295, 310] gives 295. If no entry is positive, 0 is formatted.
        long fastest = 0;
        for (Long pace : paces) {
            if (pace > 0 && (fastest == 0 || pace < fastest)) {
                fastest = pace;
            }
        }
        fragment.minPlaceItem.setContent(unnamed.TimeFormatUtils.formatAveragePace(fastest));
    }

    public CyclingPlaceFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.cycling_place_fragment);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            exerciseInfo = (UserExerciseInfo) bundle
                    .getSerializable("intent_cycling");
        }

        if (exerciseInfo != null) {
            avgPlaceItem = (com.norbenex.client.customview.CyclingRecordItemView) rootView
                    .findViewById(R.id.avg_place_id);
            minPlaceItem = (com.norbenex.client.customview.CyclingRecordItemView) rootView
                    .findViewById(R.id.min_place_id);
            // The fonts are applied only when a cached FontManager instance exists.
            if (FontManager.getCachedInstance() != null) {
                FontManager.getCachedInstance().applyRegularFont(avgPlaceItem.getContentView());
                FontManager.getCachedInstance().applyRegularFont(minPlaceItem.getContentView());
            }
            avgPlaceItem.setLabel(getString(R.string.place_label_avg));
            minPlaceItem.setLabel(getString(R.string.place_label_max));
            listView = (ListView) rootView.findViewById(R.id.listview_id);
            adapter = new PlaceListAdapter(getActivity());
            loadPlaces();
        }

    }

    private void loadPlaces() {
        if (exerciseInfo != null) {
            String file = exerciseInfo.getPath() + File.separator
                    + exerciseInfo.getTag();
            PlaceLoader loader = new PlaceLoader(file);
            // The callback is registered before start, so results from the loader have a receiver.
            loader.load(new PlaceLoadCallback(this, loader));
            loader.start();
        }
    }

    private String buildPlaceText() {

        return CyclingTextUtils.buildPlaceText(exerciseInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is only created when an exercise was supplied, hence the null check.
        if (adapter != null) {
            adapter.release();
        }
    }
}
