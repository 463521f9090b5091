/*
 * Fills the chart page of the save screen: a list of ride figures and a speed chart, built from
 * the SportStatic and track file location passed in the fragment arguments. When DataHelperImpl
 * supplies a display configuration, the list rows come from it. If that configuration yields no
 * rows, a fixed three-row summary is used instead. The track file is handed to TrackPointUtils
 * with ChartTrackCallback, and the page's button posts an event that moves the host pager to the
 * map page.
 */
package com.norbenex.client.business.sport;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.settings.LineChartView;
import com.norbenex.client.customview.listview.LinearLayoutForListView;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.IntValueHolder;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RideDataUtils;
import unnamed.ExerciseInfoAdapter;
import unnamed.RideInfoItem;
import unnamed.HistoryChartBuilder;
import unnamed.ChartTrackCallback;
import unnamed.TrackPointUtils;

public class SaveRecordByChartFragment extends BaseFragment implements
        View.OnClickListener {
    private static final String TAG = SaveRecordByChartFragment.class
            .getSimpleName();
    private View rootView;

    private SportStatic sportStatic;
    private String filePath;
    private String fileName;
    private LineChartView lineChart;
    private LinearLayoutForListView listView;
    private ExerciseInfoAdapter listAdapter;
    private ScrollView scrollView;
    private ImageButton napButton;

    public List<Object> items = new ArrayList<Object>();
    private RequestSender configProvider;

    /**
     * Static entry to the private drawChartData for classes outside this fragment.
     */
    public static void refreshChart(SaveRecordByChartFragment fragment) {
        fragment.drawChartData();
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debug(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        configProvider = new DataHelperImpl();
        // Arguments are read before super.onCreate; with no arguments all three stay null, and
        // loadDisplayItems then does nothing.
        sportStatic = getArguments() != null ? (SportStatic) getArguments()
                .getSerializable("SportStatic") : null;
        filePath = getArguments() != null ? getArguments().getString(
                "FilePath") : null;
        fileName = getArguments() != null ? getArguments().getString(
                "FileName") : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.fragment_save_record_by_chart);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_nap:
                // Value 1 is the map page's index in SaveRecordActivity's pager, which switches to
                // it when it receives this holder.
                IntValueHolder extra = new IntValueHolder(1);
                EventBus.getDefault().post(extra);
                break;
        }
    }

    public void onEventMainThread(Object event) {
        Logger.info(TAG, "onEventMainThread | SaveRecordByChartFragment");
    }

    private void initViews() {
        lineChart = (LineChartView) rootView.findViewById(R.id.linechart);
        listView = (LinearLayoutForListView) rootView.findViewById(R.id.listview);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        napButton = (ImageButton) rootView.findViewById(R.id.btn_iv_nap);
        napButton.setOnClickListener(this);

        listAdapter = new ExerciseInfoAdapter(getActivity());
        listView.setAdapter(listAdapter);
        // The list is display-only, so it is disabled.
        listView.setEnabled(false);
        loadDisplayItems();
    }

    private void fillSummaryItems() {
        // Builds three rows, each pairing a main figure with a sub figure: distance with duration,
        // average with top speed, and uphill with downhill distance. Speeds use two decimals, so
        // 18.456 becomes 18.46km/h.
        float disdance = (float) sportStatic.getRidingDistance();
        long time = sportStatic.getRidingTime();
        String distance = StringUtils.formatNumber(disdance, "###.##") + "km";

        List<RideInfoItem> items = new ArrayList<RideInfoItem>();

        RideInfoItem item = new RideInfoItem();
        item.setTitle("骑行距离");
        item.setValue(distance);
        item.setSubTitle("骑行时长");
        item.setSubValue(StringUtils.formatDuration(time));
        items.add(item);

        item = new RideInfoItem();
        item.setTitle("平均速度");
        float avgSpeed = sportStatic.getAverageSpeed();
        item.setValue(String.format("%.2f", avgSpeed) + "km/h");
        item.setSubTitle("最高速度");
        float maxSpeed = sportStatic.getMaxSpeed();
        item.setSubValue(String.format("%.2f", maxSpeed) + "km/h");
        items.add(item);

        item = new RideInfoItem();
        item.setTitle("上坡距离");
        float addSpeed = sportStatic.getUpRiddingDistance();
        item.setValue(String.format("%.2f", addSpeed) + "km");

        item.setSubTitle("下坡距离");
        float desSpeed = sportStatic.getDownRiddingDistance();
        item.setSubValue(String.format("%.2f", desSpeed) + "km");
        items.add(item);

        listAdapter.setItems(items, true);
        listView.refreshViews();
    }

    private void loadDisplayItems() {
        if (sportStatic != null) {
            ExerciseInfoDisplayCfg config = new ExerciseInfoDisplayCfg();
            // When updateDisplayCfg returns anything other than 0, the list stays empty and only
            // the chart file is loaded.
            if (configProvider.getDisplayCfgDelegate().updateDisplayCfg(config) == 0) {
                Logger.info(TAG, "save sumTime:" + sportStatic.getSumTime());
                List<String[]> rows = RideDataUtils.buildDisplayRows(config, sportStatic);
                // With no configured rows, the fixed summary is shown instead; returning here
                // keeps loadChartFile from running twice.
                if (rows.size() == 0) {
                    fillSummaryItems();
                    loadChartFile();
                    return;
                }

                List<RideInfoItem> items = new ArrayList<RideInfoItem>();
                // Rows are folded two per item: the following row fills the subtitle and the index
                // skips past it. For example, 5 rows give items (0,1), (2,3) and (4), and the last
                // has no subtitle.
                for (int i = 0, count = rows.size(); i < count; i++) {
                    String[] info = rows.get(i);
                    RideInfoItem item = new RideInfoItem();
                    item.setTitle(info[0]);
                    item.setValue(info[1]);
                    items.add(item);
                    if (i + 1 < count) {
                        info = rows.get(i + 1);
                        item.setSubTitle(info[0]);
                        item.setSubValue(info[1]);
                        i++;
                    }
                }
                listAdapter.setItems(items, true);
                listView.refreshViews();
            }

            loadChartFile();
        }
    }

    /**
     * 作速度统计图
     */
    private void drawChartData() {
        lineChart.setBottomPadding(15);
        // Passes null as the third argument, followed by the total distance, the top speed and the
        // distance at which that speed occurred.
        HistoryChartBuilder.fillSpeedChart(getActivity(), lineChart, null,
                sportStatic.getRidingDistance(),
                sportStatic.getMaxSpeed(), sportStatic.getDistanceForMaxSpeed());
    }

    /**
     * 加载骑行数据文件
     */
    private void loadChartFile() {
        // Nothing is loaded unless both path and name are present; the joined path goes to
        // ChartTrackCallback, which is bound to this fragment.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            TrackPointUtils.loadTrackPoints(filePath + File.separator + fileName, new ChartTrackCallback(this));
        }
    }
}
