/*
 * Shows the summary of a training: title, date range, distance, duration, average speed, climb
 * figures, calories and a progress ring. onCreate binds the views and sets the item labels and the
 * progress font. The presenter then parses the intent and loads the detail, which comes back
 * through showHistoryDetail to be formatted into the views. The detail button asks the presenter
 * to open the task detail, and the back button closes the screen.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainDespInfo;
import com.norbenex.client.business.train.model.TrainHistoryDetail;
import com.norbenex.client.business.train.view.TaskDetailItemView;
import com.norbenex.client.business.train.view.TrainCircleProgressBar;
import com.norbenex.client.domain.mvpframelib.frame.MvpActivity;

import java.util.Date;

import unnamed.CyclingTextUtils;
import unnamed.DateUtils;
import unnamed.MvpView;
import unnamed.FontManager;
import unnamed.StringUtils;
import unnamed.TrainHistoryDetailContract;
import unnamed.TrainHistoryDetailPresenter;

public class TrainHistoryDetailActivity extends MvpActivity<TrainHistoryDetailPresenter> implements TrainHistoryDetailContract.View {
    
    /** 标题*/
    @Bind(R.id.title_view_id)
    TextView _titleView;
    
    @Bind(R.id.train_progress_id)
    TextView _progressView;
    
    @Bind(R.id.progress_bar_id)
    TrainCircleProgressBar _progressBar;  
    
    /** 训练日期*/
    @Bind(R.id.train_time_view_id)
    TaskDetailItemView _trainTimeView;    
    
    
    /** 训练距离*/
    @Bind(R.id.train_dis_view_id)
    TaskDetailItemView _trainDisView;
    
    /** 训练耗时*/
    @Bind(R.id.train_duration_view_id)
    TaskDetailItemView _trainDurationView;
    /** 训练平均速度*/
    @Bind(R.id.train_avgspeed_view_id)
    TaskDetailItemView _trainSpeedView;
    
    /** 上坡距离*/
    @Bind(R.id.train_updis_view_id)
    TaskDetailItemView _trainUpDisView;
    
    /** 爬坡高度*/
    @Bind(R.id.train_clump_view_id)
    TaskDetailItemView _trainClumpView;
    
    /** 消耗卡路里*/
    @Bind(R.id.train_calorie_view_id)
    TaskDetailItemView _trainCalorieView;    
    
        public TrainHistoryDetailActivity() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public MvpView getPresenterView() {
            return this;
        }
        
        /**
         * 返回
         */
        @OnClick(R.id.back_btn_id)
        public void onBack(){
            finish();
        }
        
        /**
         * 查看任务详情
         */
        @OnClick(R.id.detail_btn_id)
        public void gotoTaskDetail(){
            presenter.gotoTaskDetail();
        }
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_train_history_detail);
            // Binding must come first because initLabels writes to the bound fields.
            ButterKnife.bind(this);    
            
            initLabels();        
            // The intent is read before loadDetail, whose result returns through
            // showHistoryDetail.
            presenter.parseIntent(getIntent());
            
            presenter.loadDetail();
        }
        
        private void initLabels() {
            // Only the progress number gets the regular font.
            FontManager.getInstance(this).applyRegularFont(_progressView);
            
            _trainTimeView.setLabel(R.string.train_detail_time_label);
            _trainDurationView.setLabel(R.string.train_detail_duration_label);
            _trainDisView.setLabel(R.string.train_detail_dis_label);
            _trainSpeedView.setLabel(R.string.train_detail_speed_label);
            
            _trainUpDisView.setLabel(R.string.train_detail_updis_label);
            _trainClumpView.setLabel(R.string.train_detail_clump_label);
            _trainCalorieView.setLabel(R.string.train_detail_calorie_label);
            
        }
        
        @Override
        public void showHistoryDetail(TrainHistoryDetail detail) {
            if (detail != null) {
                // getTrain must not return null here; unlike the setting and the report data, it
                // is used without a check.
                _titleView.setText(detail.getTrain().getTitle());
                
                if (detail.getSetting() != null) {
                    // Start and end are epoch milliseconds, shown as yyyy/MM/dd and joined by " -
                    // ".
                    String dateRange = DateUtils.format(new Date(detail.getSetting().getStartTime()), "yyyy/MM/dd") 
                            + " - " + DateUtils.format(new Date(detail.getSetting().getEndTime()), "yyyy/MM/dd");
                    _trainTimeView.setValue(dateRange);
                }
                
                TrainDespInfo reportData = detail.getReportData();
                if (reportData != null) {
                    // Distances get two decimals and a km suffix, so 12.346 becomes 12.35km;
                    // String.format uses the default locale, so the decimal mark may differ.
                    _trainDisView.setValue(String.format("%.2f", reportData.getDistance()) + "km");
                    _trainDurationView.setValue(StringUtils.formatDuration(reportData.getDuration()));
                    _trainSpeedView.setValue(String.format("%.2f", reportData.getAvgSpeed()) + "km/h");
                    _trainUpDisView.setValue(String.format("%.2f", reportData.getUpgradeDistance()) + "km");
                    // Climb height and calories keep one decimal, so 85.27 becomes 85.3m.
                    _trainClumpView.setValue(String.format("%.1f", reportData.getClimbDistance()) + "m");
                    _trainCalorieView.setValue(String.format("%.1f", reportData.getCalorie()) + "kcal");
                    
                    // One progress value is both shown as text and drawn on the ring; joining it
                    // to an empty string turns it into text.
                    _progressView.setText("" + reportData.getProgress());
                    _progressBar.setProgress(reportData.getProgress());
                }
            }
            
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showMessage(String message) {
            // Every message goes to the toast helper without an empty check, null or empty ones
            // included.
            CyclingTextUtils.showToast(getContext(), message);
        }

        @Override
        public Context getContext() {
            return this;
        }

}
