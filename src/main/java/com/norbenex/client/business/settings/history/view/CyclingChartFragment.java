/*
 * Draws the charts for one ride: an elevation and speed chart from its track points, and a cadence
 * chart from a cadence detail file. initViews reads the exercise and an optional cadence record
 * from the arguments, then picks the track source. It uses an existing trackpoint file if there is
 * one, otherwise parses a compressed GPX on a new thread, otherwise shows an empty chart.
 * TrackLoader, GpxParseTask and CadenceLoader each get a reference to this fragment. The static
 * helpers give them the private charts, cadence list, data holder and track loading.
 * TrackPointExtremes keeps the running elevation and speed extremes during one track read.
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
import com.norbenex.client.business.settings.chart.CyclingSpeedCadenceView;
import com.norbenex.client.business.settings.chart.CyclingSpeedEleView;
import com.norbenex.client.common.xml.model.BaseCadenceParam;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChartCadenceCallback;
import unnamed.CadenceLoader;
import unnamed.CadenceRecordManager;
import unnamed.ChartDataHolder;
import unnamed.FileUtils;
import unnamed.GpxParseTask;
import unnamed.Logger;
import unnamed.ChartTrackReadCallback;
import unnamed.TrackLoader;

public class CyclingChartFragment extends BaseFragment {
    private View rootView = null;
    private CyclingSpeedEleView elevationChart;
    private CyclingSpeedCadenceView cadenceChart;
    private LinearLayout recordBaseGroup;
    private UserExerciseInfo exerciseInfo = null;
    private List<BaseCadenceParam> trackPoints = null;
    private CadenceExerciseInfo cadenceInfo = null;
    /**
     * One holder per fragment instance, handed out through getDataHolder.
     */
    private ChartDataHolder dataHolder = new ChartDataHolder();
    private static final String TAG = CyclingChartFragment.class.getSimpleName();

    public static CyclingSpeedEleView getElevationChart(CyclingChartFragment fragment) {
        return fragment.elevationChart;
    }

    public static CyclingSpeedCadenceView getCadenceChart(CyclingChartFragment fragment) {
        return fragment.cadenceChart;
    }

    /**
     * The list is stored by reference, not copied, and onDestroy clears it. The list the caller
     * passed in is emptied then too.
     */
    public static void setCadenceParams(CyclingChartFragment fragment, List<BaseCadenceParam> params) {
        fragment.trackPoints = params;
    }

    public static void loadTrack(CyclingChartFragment fragment, String head, UserExerciseInfo exerciseInfo) {
        fragment.loadTrackPoints(head, exerciseInfo);
    }

    public static ChartDataHolder getDataHolder(CyclingChartFragment fragment) {
        return fragment.dataHolder;
    }

    public CyclingChartFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a cached view initViews is skipped, so the charts keep what they drew the first time.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.cycling_chart_fragment);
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
                cadenceInfo = (CadenceExerciseInfo) bundle.getSerializable("intent_cadence");
            }
            if (exerciseInfo != null) {
                elevationChart = (CyclingSpeedEleView) rootView
                        .findViewById(R.id.cycling_chart);
                cadenceChart = (CyclingSpeedCadenceView) rootView.findViewById(R.id.cadence_chart);
                recordBaseGroup = (LinearLayout) rootView
                        .findViewById(R.id.record_base_group_id);

                // A type of 2 in either field hides the elevation chart and skips the track load
                // entirely. The cadence chart below is still checked.
                if (exerciseInfo.getCyclingType() == 2
                        || exerciseInfo.getType() == 2) {
                    elevationChart.setVisibility(View.GONE);
                } else {
                    elevationChart.setVisibility(View.VISIBLE);
                    drawTrack(exerciseInfo);
                }

                drawCadenceChart();

            }

        }
    }

    private void drawTrack(UserExerciseInfo exerciseInfo) {
        Logger.debug(TAG, "path:" + exerciseInfo.getPath());
        //读取trackpoints的目录
        if (TextUtils.isEmpty(exerciseInfo.getPath())) {
            elevationChart.showEmpty();
            return;
        }
        // Example: path "/sd/rides" and name "r1" give "/sd/rides/r1". The lookup then tries
        // "/sd/rides/r1.trackpoint" and the bare "/sd/rides/r1".
        String head = exerciseInfo.getPath() + "/" + exerciseInfo.getName();
        //优先读取trackpoint文件
        if (FileUtils.fileExists(head + ".trackpoint") ||
                FileUtils.fileExists(head)) {
            loadTrackPoints(head, exerciseInfo);
        } else if (TextUtils.isEmpty(exerciseInfo.getGpxCompressFile())) {
            showToast(getString(R.string.download_gpx_failed));
            elevationChart.showEmpty();
        } else {
            // GpxParseTask gets this fragment, the exercise and the same head path used for the
            // trackpoint lookup above.
            parseGpxAsync(head, exerciseInfo);
        }
    }

    private void parseGpxAsync(final String head, final UserExerciseInfo exerciseInfo) {
        //解析gpx 为trackpoint
        new Thread(new GpxParseTask(this, exerciseInfo, head)).start();
    }

    private void loadTrackPoints(String head, UserExerciseInfo exerciseInfo) {
        // A fresh list and extremes object per load, so a second load starts from no points and no
        // extremes.
        final List points = new ArrayList();
        TrackPointExtremes extremes = new TrackPointExtremes();
        extremes.reset();
        TrackLoader.load(head,
                new ChartTrackReadCallback(this, points, extremes, exerciseInfo));
    }

    private void drawCadenceChart() {
        // With no exercise or a non-positive tag, the cadence chart keeps whatever visibility the
        // layout gave it.
        if (exerciseInfo == null || exerciseInfo.getTag() <= 0) return;
        if (cadenceInfo == null) {
            CadenceRecordManager mgr = new CadenceRecordManager();
            // The database is only queried by tag when the arguments carried no cadence record.
            cadenceInfo = mgr.getDao().findByTag(exerciseInfo.getTag());
        }
        // A missing record or a total cadence of 0 hides the chart instead of drawing an empty
        // one.
        if (cadenceInfo == null || cadenceInfo.getSumCadence() == 0) {
            cadenceChart.setVisibility(View.GONE);
            return;
        }
        final String filePath = cadenceInfo.getDetailFilePath();
        if (TextUtils.isEmpty(filePath)) {
            cadenceChart.setVisibility(View.GONE);
            return;
        }

        File file = new File(filePath);
        // The chart is shown only when the detail file is on disk. A recorded path whose file was
        // removed hides it.
        if (file.exists()) {
            cadenceChart.setVisibility(View.VISIBLE);
            loadCadenceData(cadenceInfo.getDetailFilePath(), cadenceInfo);
        } else {
            cadenceChart.setVisibility(View.GONE);
        }

    }

    private void loadCadenceData(String filePath, CadenceExerciseInfo cadenceInfo) {
        CadenceLoader.load(filePath, new ChartCadenceCallback(this, cadenceInfo));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears the list stored by setCadenceParams, which is the caller's own list.
        if (trackPoints != null)
            trackPoints.clear();
    }

    /**
     * A non-static inner class with a private constructor, so instances come only from this
     * fragment's code. Each update replaces the stored point only on a strict improvement, so ties
     * keep the earliest point. Example: elevations 10, 15, 15, 8 leave the first 15 as the maximum
     * and the 8 as the minimum.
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

        public void reset() {
            maxElevationPoint = null;
            minElevationPoint = null;
            maxSpeedPoint = null;
        }

        /**
         * The first point always becomes the maximum. After that a point replaces it only if its
         * elevation is strictly higher. Returns the maximum after the update.
         */
        public TrackPoint updateMaxElevation(TrackPoint p) {
            if (this.maxElevationPoint == null) {
                this.maxElevationPoint = p;
                return this.maxElevationPoint;
            } else if (this.maxElevationPoint.getElevation() < p.getElevation()) {
                this.maxElevationPoint = p;
                return this.maxElevationPoint;
            } else {
                return this.maxElevationPoint;
            }
        }

        /**
         * Mirrors updateMaxElevation, but replaces the stored point only on a strictly lower
         * elevation.
         */
        public TrackPoint updateMinElevation(TrackPoint p) {
            if (this.minElevationPoint == null) {
                this.minElevationPoint = p;
                return this.minElevationPoint;
            } else if (this.minElevationPoint.getElevation() > p.getElevation()) {
                this.minElevationPoint = p;
                return this.minElevationPoint;
            } else {
                return this.minElevationPoint;
            }
        }

        /**
         * Same rule as the elevation maximum, applied to getSpeed.
         */
        public TrackPoint updateMaxSpeed(TrackPoint p) {
            if (this.maxSpeedPoint == null) {
                this.maxSpeedPoint = p;
                return this.maxSpeedPoint;
            } else if (this.maxSpeedPoint.getSpeed() < p.getSpeed()) {
                this.maxSpeedPoint = p;
                return this.maxSpeedPoint;
            } else {
                return this.maxSpeedPoint;
            }
        }

        public TrackPoint getMaxElevationPoint() {
            return maxElevationPoint;
        }

        public TrackPoint getMinElevationPoint() {
            return minElevationPoint;
        }

        public TrackPoint getMaxSpeedPoint() {
            return maxSpeedPoint;
        }
    }
}
