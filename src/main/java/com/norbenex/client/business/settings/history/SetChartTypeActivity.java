/*
 * Lets the user pick one time period (day, month or year) and one chart type (distance, duration
 * or speed) in two separate radio groups, then returns the choice. The incoming SetChartEntry sets
 * the starting marks. On OK, the chosen positions are saved under chart_type and statistic_type in
 * ChatGroupIconCache, the keys HistoryDataActivity.loadChartSetting reads, and the entry built
 * from them is returned with RESULT_OK. Leaving through back sets no result data.
 */
package com.norbenex.client.business.settings.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.SetChartEntry;

import unnamed.ChatGroupIconCache;

/**
 * 图例设置<br>
 * 
 */
public class SetChartTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle中获取图表设置<br>
     */
    public static final String SELECT_CHART_VALUE = "SelectChartTypeActivity." + "select_chart_value";
    /**
     * Bundle中获取到用户选择的图例<br>
     */
    public static final String RET_SET_CHART_VALUE = "SelectChartTypeActivity." + "ret_set_chart_value";

    private TextView titleText;
    private LinearLayout backLayout;

    /* 时间尺度 */
    private LinearLayout dayLayout, monthLayout, yearLayout;
    private ImageView dayIcon, monthIcon, yearIcon;

    private LinearLayout distanceLayout, durationLayout, speedLayout;
    private ImageView distanceIcon, durationIcon, speedIcon;

    /**
     * Index order is fixed as 0 day, 1 month, 2 year; these positions are what gets stored and
     * converted.
     */
    private ImageView[] periodIcons = new ImageView[3];
    /**
     * Parallel to periodIcons; after restoreSelection with a position from 0 to 2, exactly one
     * flag is true.
     */
    private boolean[] periodSelected = new boolean[3];

    /**
     * Index order is fixed as 0 distance, 1 duration, 2 speed, matching the stored chart_type
     * position.
     */
    private ImageView[] typeIcons = new ImageView[3];
    private boolean[] typeSelected = new boolean[3];

    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chart_type);
        initViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.btn_by_day_layout:
            selectOption(0, this.periodIcons, this.periodSelected);
            break;
        case R.id.btn_by_month_layout:
            selectOption(1, this.periodIcons, this.periodSelected);
            break;
        case R.id.btn_by_year_layout:
            selectOption(2, this.periodIcons, this.periodSelected);
            break;
        case R.id.btn_by_distance_layout:
            selectOption(0, this.typeIcons, this.typeSelected);
            break;
        case R.id.btn_by_duration_layout:
            selectOption(1, this.typeIcons, this.typeSelected);
            break;
        case R.id.btn_by_speed_layout:
            selectOption(2, this.typeIcons, this.typeSelected);
            break;
        case R.id.btn_ok:
            submitSelection();
            break;
        // back
        case R.id.secondary_page_title_back:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    private void initViews() {
        // TITLE
        this.titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        this.backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.dayLayout = (LinearLayout) findViewById(R.id.btn_by_day_layout);
        this.monthLayout = (LinearLayout) findViewById(R.id.btn_by_month_layout);
        this.yearLayout = (LinearLayout) findViewById(R.id.btn_by_year_layout);
        this.dayIcon = (ImageView) findViewById(R.id.btn_by_day);
        this.monthIcon = (ImageView) findViewById(R.id.btn_by_month);
        this.yearIcon = (ImageView) findViewById(R.id.btn_by_year);
        this.periodIcons[0] = this.dayIcon;
        this.periodIcons[1] = this.monthIcon;
        this.periodIcons[2] = this.yearIcon;
        this.periodSelected[0] = false;
        this.periodSelected[1] = false;
        this.periodSelected[2] = false;

        this.distanceLayout = (LinearLayout) findViewById(R.id.btn_by_distance_layout);
        this.durationLayout = (LinearLayout) findViewById(R.id.btn_by_duration_layout);
        this.speedLayout = (LinearLayout) findViewById(R.id.btn_by_speed_layout);
        this.distanceIcon = (ImageView) findViewById(R.id.btn_by_distance);
        this.durationIcon = (ImageView) findViewById(R.id.btn_by_duration);
        this.speedIcon = (ImageView) findViewById(R.id.btn_by_speed);
        this.typeIcons[0] = this.distanceIcon;
        this.typeIcons[1] = this.durationIcon;
        this.typeIcons[2] = this.speedIcon;
        this.typeSelected[0] = false;
        this.typeSelected[1] = false;
        this.typeSelected[2] = false;

        // INIT TITLE
        this.titleText.setText("图表设置");

        // BIND LISTENERS
        this.okButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.dayLayout.setOnClickListener(this);
        this.monthLayout.setOnClickListener(this);
        this.yearLayout.setOnClickListener(this);
        this.distanceLayout.setOnClickListener(this);
        this.durationLayout.setOnClickListener(this);
        this.speedLayout.setOnClickListener(this);

        // INIT SETTINGS
        SetChartEntry currentSetting = (SetChartEntry) getIntent().getSerializableExtra(SELECT_CHART_VALUE);
        // The caller must supply this extra, as HistoryDataActivity.openChartSelector does; its
        // statistics and chart positions choose the starting marks.
        restoreSelection(currentSetting.getStatisticsTypePosition(), currentSetting.getChartTypePosition());
    }

    /**
     * 选中某图表<br>
     * 
     * @param index
     *            索引
     * @param icons
     *            数组
     */
    private void selectOption(int index, ImageView[] icons, boolean[] flags) {
        // Acts as a radio group: the chosen index gets the account_radio_u image and true, every
        // other one account_radio_d and false. An index outside 0 to 2 clears the whole group, and
        // buildSelectedEntry then falls back to 0.
        int len = flags.length;
        for (int i = 0; i < len; i++) {
            if (i == index) {
                icons[i].setImageResource(R.drawable.account_radio_u);
                flags[i] = true;
            } else {
                icons[i].setImageResource(R.drawable.account_radio_d);
                flags[i] = false;
            }
        }
    }

    /**
     * The selection is saved to the cache while the result is built, so it is stored even when the
     * caller finds it unchanged and skips reloading.
     */
    private void submitSelection() {
        Intent data = new Intent();
        data.putExtra(RET_SET_CHART_VALUE, buildSelectedEntry());
        setResult(RESULT_OK, data);
        finish();
    }

    private SetChartEntry buildSelectedEntry() {
        // Takes the first marked position in each group, or 0 if none is marked; e.g. month and
        // speed give periodIdx 1 and typeIdx 2.
        int periodIdx = 0;
        for (int i = 0; i < this.periodSelected.length; i++) {
            if (this.periodSelected[i]) {
                periodIdx = i;
                break;
            }
        }

        int typeIdx = 0;
        for (int i = 0; i < this.typeSelected.length; i++) {
            if (this.typeSelected[i]) {
                typeIdx = i;
                break;
            }
        }
        // 缓存设置信息。
        ChatGroupIconCache.getInstance().putInt("chart_type", typeIdx);
        ChatGroupIconCache.getInstance().putInt("statistic_type", periodIdx);
        // convertPosToSetChartEntry takes the type position first, then the period.
        return SetChartEntry.convertPosToSetChartEntry(typeIdx, periodIdx);
    }

    /**
     * Parameters are period then type, the reverse of convertPosToSetChartEntry's order.
     */
    private void restoreSelection(int periodIdx, int typeIdx) {
        selectOption(periodIdx, this.periodIcons, this.periodSelected);
        selectOption(typeIdx, this.typeIcons, this.typeSelected);
    }

}
