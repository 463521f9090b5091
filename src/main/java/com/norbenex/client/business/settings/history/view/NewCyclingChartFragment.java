/*
 * Shows charts for one recorded ride: a speed/elevation chart fed from a track file and a cadence
 * chart fed from a cadence detail file. onCreateView reuses a cached view when one exists.
 * Otherwise it inflates the layout and runs initData, which reads the exercise and cadence info
 * from the arguments and decides which charts to show. Track points stream through TrackLoader
 * into a list while TrackPointExtremes keeps the highest and lowest elevation and the top speed;
 * on completion these initialise chartData and the list goes to the speed chart. Cadence data
 * arrives as one list through CadenceLoader and is held in cadenceParams, which onDestroy clears.
 */
package com.norbenex.client.business.settings.history.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.settings.chart.NewSpeedCandenceView;
import com.norbenex.client.business.settings.chart.NewSpeedEleView;
import com.norbenex.client.common.xml.model.BaseCadenceParam;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CadenceLoader;
import unnamed.CadenceReadCallBack;
import unnamed.CadenceRecordManager;
import unnamed.ChartDataHolder;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.TrackLoader;
import unnamed.TrackReadCallBack;

public class NewCyclingChartFragment extends BaseFragment {
    private static final String TAG = NewCyclingChartFragment.class.getSimpleName();

    private View rootView = null;
    private UserExerciseInfo exerciseInfo = null;
    private NewSpeedEleView speedEleChart;
    private NewSpeedCandenceView cadenceChart;
    private List<BaseCadenceParam> cadenceParams = null;
    private CadenceExerciseInfo cadenceInfo = null;
    private LinearLayout baseGroup;
    /**
     * chartData is created with the fragment but is only initialised once a track has loaded with
     * at least one point.
     */
    private ChartDataHolder chartData = new ChartDataHolder();

    public NewCyclingChartFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Keeps running extremes over a stream of track points. Each update replaces the stored point
     * only when the new one is strictly greater or smaller, so on ties the earliest point wins.
     * Example: elevations 10, 30, 30, 5 leave the second point as the maximum and the fourth as
     * the minimum.
     */
    public class TrackPointExtremes {
        private TrackPoint maxElevationPoint = null;
        private TrackPoint minElevationPoint = null;
        private TrackPoint maxSpeedPoint = null;

        private TrackPointExtremes() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Clears all three extremes, so the next point fed in becomes the starting value for each.
         */
        public void reset() {

            maxElevationPoint = null;
            minElevationPoint = null;
            maxSpeedPoint = null;
        }

        /**
         * Returns the point that holds the maximum after the comparison, so the caller sees the
         * current record holder. A null first point is stored as is, while a null point after that
         * throws when its elevation is read.
         */
        public TrackPoint updateMaxElevation(TrackPoint trackPoint) {

            if (null == maxElevationPoint) {

                maxElevationPoint = trackPoint;
            } else {

                if (maxElevationPoint.getElevation() < trackPoint.getElevation()) {

                    maxElevationPoint = trackPoint;
                }
            }

            return maxElevationPoint;
        }

        public TrackPoint updateMinElevation(TrackPoint trackPoint) {

            if (null == minElevationPoint) {

                minElevationPoint = trackPoint;
            } else {

                if (minElevationPoint.getElevation() > trackPoint.getElevation()) {

                    minElevationPoint = trackPoint;
                }
            }

            return minElevationPoint;
        }

        /**
         * Follows the same rule as the elevation updates, but compares on speed.
         */
        public TrackPoint updateMaxSpeed(TrackPoint trackPoint) {

            if (null == maxSpeedPoint) {

                maxSpeedPoint = trackPoint;
            } else {

                if (maxSpeedPoint.getSpeed() < trackPoint.getSpeed()) {

                    maxSpeedPoint = trackPoint;
                }
            }

            return maxSpeedPoint;
        }

        public TrackPoint getMaxElevation() {

            return maxElevationPoint;
        }

        public TrackPoint getMinElevation() {

            return minElevationPoint;
        }

        public TrackPoint getMaxSpeed() {

            return maxSpeedPoint;
        }
    };

    public View getBaseGroup() {
        return baseGroup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a cached root view exists it is returned unchanged, so initData and chart loading
        // run only on the first inflation.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.new_cycling_chart_fragment);
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list that the cadence loader callback delivered.
        if (cadenceParams != null) {
            cadenceParams.clear();
        }
    }

    public boolean isChartReady() {
        return speedEleChart.isNoDistance();
    }

    private void initData() {
        if (rootView == null) {
            return;
        }

        // Both arguments are optional. Without exerciseInfo no views are looked up and no chart is
        // loaded.
        Bundle arguments = getArguments();
        if (arguments != null) {
            exerciseInfo = (UserExerciseInfo) arguments.getSerializable("intent_cycling");
            cadenceInfo = (CadenceExerciseInfo) arguments.getSerializable("intent_cadence");
        }

        if (exerciseInfo != null) {
            speedEleChart = (NewSpeedEleView) rootView.findViewById(R.id.cycling_chart);
            cadenceChart = (NewSpeedCandenceView) rootView.findViewById(R.id.cadence_chart);
            baseGroup = (LinearLayout) rootView.findViewById(R.id.record_base_group_id);
            // Records whose cycling type or type equals 2 hide the speed/elevation chart and skip
            // track loading. The cadence chart is still attempted afterwards.
            if (exerciseInfo.getCyclingType() == 2 || exerciseInfo.getType() == 2) {
                speedEleChart.setVisibility(View.GONE);
            } else {
                speedEleChart.setVisibility(View.VISIBLE);
                loadChart(exerciseInfo);
            }
            loadCadenceChart();
        }
    }

    /**
     * 加载图表
     * 
     * @param exerciseInfo
     **/
    private void loadChart(final UserExerciseInfo exerciseInfo) {
        Logger.debug(TAG, "path:" + exerciseInfo.getPath());
        if (TextUtils.isEmpty(exerciseInfo.getPath())) {
            speedEleChart.showNoData();
            return;
        }

        // The track file is the record's path and name joined by a slash, and a sibling with
        // ".trackpoint" appended is also accepted. For example, path "/a" and name "r1" checks
        // "/a/r1.trackpoint" and "/a/r1", and either one existing leads to parsing with the base
        // path.
        final String gpxFilePath = exerciseInfo.getPath() + "/" + exerciseInfo.getName();
        if (FileUtils.fileExists(gpxFilePath + ".trackpoint") || FileUtils.fileExists(gpxFilePath)) {
            parseTrackPoints(gpxFilePath, exerciseInfo);
        } else {
            // When no local file exists, a non-empty compressed GPX reference selects downloadGpx.
            // Otherwise the user sees a failure toast and the chart shows its empty state.
            if (!TextUtils.isEmpty(exerciseInfo.getGpxCompressFile())) {
                downloadGpx(gpxFilePath, exerciseInfo);
            } else {
                showToast(getString(R.string.download_gpx_failed));
                speedEleChart.showNoData();
            }
        }
    }

    private void downloadGpx(final String path, final UserExerciseInfo exerciseInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }

        }).start();
    }

    private void parseTrackPoints(String gpxFilePath, final UserExerciseInfo exerciseInfo) {
        // The list and the extremes are final locals so the anonymous callback can fill them. Each
        // parse makes a new pair, so points from different loads never mix.
        final List<TrackPoint> tempTrackList = new ArrayList<>();
        final TrackPointExtremes trackPointExtremes = new TrackPointExtremes();
        trackPointExtremes.reset();

        TrackLoader.load(gpxFilePath, new TrackReadCallBack() {

            @Override
            public void onReceiveTrack(TrackPoint trackPoint) {
                tempTrackList.add(trackPoint);
                trackPointExtremes.updateMaxElevation(trackPoint);
                trackPointExtremes.updateMinElevation(trackPoint);
                trackPointExtremes.updateMaxSpeed(trackPoint);
            }

            @Override
            public void onComplete() {
                // An empty track returns before the extremes are read, which would all still be
                // null, and the chart is left without data.
                if (tempTrackList.isEmpty()) {
                    return;
                }

                // Passes the max elevation, min elevation and max speed values of the kept points
                // to chartData before the list is handed to the chart.
                chartData.init(trackPointExtremes.getMaxElevation().getElevation(), trackPointExtremes.getMinElevation()
                        .getElevation(), trackPointExtremes.getMaxSpeed().getSpeed());
                speedEleChart.setData(exerciseInfo, tempTrackList);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void loadCadenceChart() {
        // tag stays 0 unless the exercise has a positive tag. With no positive tag, the cadence
        // chart's visibility is left as the layout sets it.
        long tag = 0;
        if (exerciseInfo != null && exerciseInfo.getTag() > 0) {
            tag = exerciseInfo.getTag();
        }

        if (tag > 0) {
            if (cadenceInfo == null) {
                // When no cadence info came in the arguments, it is looked up by tag through
                // CadenceRecordManager.
                cadenceInfo = new CadenceRecordManager().open().findByTag(tag);
            }

            // The chart is shown only when the cadence info exists, its sum is non-zero, its
            // detail path is non-empty and that file exists. Every other case hides it.
            if (cadenceInfo != null && cadenceInfo.getSumCadence() != 0
                    && !TextUtils.isEmpty(cadenceInfo.getDetailFilePath())) {
                if (new File(cadenceInfo.getDetailFilePath()).exists()) {
                    cadenceChart.setVisibility(View.VISIBLE);
                    parseCadenceData(cadenceInfo.getDetailFilePath(), cadenceInfo);
                } else {
                    cadenceChart.setVisibility(View.GONE);
                }
            } else {
                cadenceChart.setVisibility(View.GONE);
            }
        }
    }

    private void parseCadenceData(String filePath, final CadenceExerciseInfo info) {
        CadenceLoader.load(filePath, new CadenceReadCallBack() {

            @Override
            public void onReceiveData(List<BaseCadenceParam> params) {
                // The list is kept in the field so onDestroy can clear it. Its first and last
                // entries are passed separately, or null for both when the list is empty.
                cadenceParams = params;
                cadenceChart.setData(info, cadenceParams, cadenceParams.isEmpty() ? null : cadenceParams.get(0),
                        cadenceParams.isEmpty() ? null : cadenceParams.get(cadenceParams.size() - 1));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
