package com.norbenex.client.business.settings.history;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.history.view.CyclingDetailRecordView;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 骑行详情: 运动数据
 */
public class CyclingDetailByDataActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backButton;
    private TextView titleText;
    private CyclingDataView dataView;
    private CyclingDetailRecordView recordView;

    private UserExerciseInfo exerciseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_detail_by_data);
        exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("CyclingDetailByDataActivity.cycling.data");
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
        }
    }

    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        dataView = (CyclingDataView) findViewById(R.id.dataview);
        recordView = (CyclingDetailRecordView) findViewById(R.id.record_view);
        titleText.setText("运动数据");
        backButton.setOnClickListener(this);

        dataView.setViewType(CyclingDataView.ViewType.NORMAL);
        if (exerciseInfo != null) {
            dataView.bindData(exerciseInfo);
            recordView.bind(exerciseInfo);
        }
    }
}
