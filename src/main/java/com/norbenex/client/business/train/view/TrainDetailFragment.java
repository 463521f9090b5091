/*
 * Shows one training task: its title, description, a step list and five level bars. onCreate reads
 * the task from the "intent_data" argument, and onCreateView inflates and binds the layout unless
 * getCachedView already returns a view. initListView then attaches the step adapter before filling
 * the views. setTaskInfo can also be called later to replace the task; it updates the texts, hides
 * or shows the chart, gives the steps to the adapter and redraws the bars.
 */
package com.norbenex.client.business.train.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.train.model.TrainChartInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.customview.listview.ListViewFitScrollView;

import unnamed.TrainStepAdapter;

public class TrainDetailFragment extends BaseFragment {
    @Bind(R.id.scrollview_id) ScrollView _scrollView;
    @Bind(R.id.train_task_title_id) TextView _titleView;
    @Bind(R.id.train_desp_view_id) TextView _despView;
    @Bind(R.id.chart_layout_view_id) LinearLayout _layoutView;
    @Bind(R.id.bar_view_1) BarChatItemView _bar1View;
    @Bind(R.id.bar_view_2) BarChatItemView _bar2View;
    @Bind(R.id.bar_view_3) BarChatItemView _bar3View;
    @Bind(R.id.bar_view_4) BarChatItemView _bar4View;
    @Bind(R.id.bar_view_5) BarChatItemView _bar5View;
    @Bind(R.id.listview_id) ListViewFitScrollView _listView;

    private View rootView;

    private TrainTaskInfo taskInfo;
    private TrainStepAdapter stepAdapter;

    public TrainDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // The argument must be a TrainTaskInfo for the cast; a missing key gives null, and the
            // view is then left unfilled until setTaskInfo is called.
            taskInfo = (TrainTaskInfo) getArguments().getSerializable("intent_data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a cached view comes back, binding and list setup are skipped, so the fields keep
        // the views they were bound to earlier.
        rootView = getCachedView();
        if (rootView == null){
            rootView = inflateView(inflater, R.layout.train_detail_fragment);
            ButterKnife.bind(this, rootView);
            initListView();
        }

        return rootView;
    }

    private void initListView() {
        stepAdapter = new TrainStepAdapter(getActivity());
        _listView.setAdapter(stepAdapter);
        _listView.setFocusable(false);

        // init data
        if (taskInfo != null){
            // Runs only after stepAdapter exists, because setTaskInfo passes the steps to it.
            setTaskInfo(taskInfo);
        }

    }

    /**
     * set task info
     * @param taskInfo
     */
    public void setTaskInfo(TrainTaskInfo taskInfo) {
        // The views and stepAdapter must already exist, so this needs onCreateView to have run; a
        // null task is ignored and the old content stays.
        if (taskInfo != null){
            this.taskInfo = taskInfo;

            // An empty title or description keeps the previous text rather than clearing it.
            if (!TextUtils.isEmpty(taskInfo.getTitle())){
                _titleView.setText(taskInfo.getTitle());
            }

            if (!TextUtils.isEmpty(taskInfo.getDescriptions())){
                _despView.setText(taskInfo.getDescriptions());
            }

            // Type 1 hides the chart with INVISIBLE, so its space stays reserved in the layout;
            // every other type shows it.
            if (taskInfo.getType() == 1){
                _layoutView.setVisibility(View.INVISIBLE);
            }else {
                _layoutView.setVisibility(View.VISIBLE);
            }

            // step list info
            stepAdapter.setSteps(taskInfo.getStepList());

            updateBars();
        }
    }


    /**
     * Every call resets all five bars' labels and colours, then animates the bars named in the
     * chart list; a bar with no entry is not animated again.
     */
    private void updateBars() {
        // init bars
        _bar1View.setItem(getString(R.string.train_level_1_label), getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_b3b3b3));
        _bar2View.setItem(getString(R.string.train_level_2_label), getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_0ce6e7));
        _bar3View.setItem(getString(R.string.train_level_3_label), getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_19ff24));
        _bar4View.setItem(getString(R.string.train_level_4_label), getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_ff9900));
        _bar5View.setItem(getString(R.string.train_level_5_label), getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_ff173e));

        if (taskInfo != null && taskInfo.getChartList() != null){
            for (TrainChartInfo chartInfo: taskInfo.getChartList()){
                setBarProgress(chartInfo);
            }
        }
    }

    private void setBarProgress(TrainChartInfo chartInfo) {
        if (chartInfo != null){
            // Converts a percentage into the scale factor that BarChatItemView animates to, so a
            // progress of 75 gives 0.75.
            float progress = chartInfo.getProgress()/100.0f;
            // Range types 1 to 5 choose a bar and any other type is ignored; if several entries
            // share a type, each starts a new animation on that bar and the last one wins.
            switch (chartInfo.getRangeType()){
                case 1:
                    _bar1View.setProgress(progress);
                    break;
                case 2:
                    _bar2View.setProgress(progress);
                    break;
                case 3:
                    _bar3View.setProgress(progress);
                    break;
                case 4:
                    _bar4View.setProgress(progress);
                    break;
                case 5:
                    _bar5View.setProgress(progress);
                    break;
                default:
                    break;
            }
        }
    }

}
