/*
 * Lets the user choose which statistics of one ride are displayed: each statistic appears as a
 * list row with a checkbox, and the choices are saved as a display configuration. onCreate reads
 * the ride from the intent, creates the data helper and then builds the list, so the helper must
 * exist before fillData runs. fillData loads the current configuration into a fresh
 * ExerciseInfoDisplayCfg and checks each row whose flag is 1. The Done button walks the adapter
 * back into a new configuration and saves it, and the screen closes with result 1 only when the
 * save returns 0.
 */
package com.norbenex.client.business.settings.history;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;
import com.norbenex.client.metadata.UserExerciseInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CyclingDataChooseAdapter;
import unnamed.CyclingDataItem;
import unnamed.CyclingDataItemClickListener;
import unnamed.DateUtils;
import unnamed.EmptyMarker;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.RideDataUtils;
import unnamed.StringUtils;

public class CyclingDataChooseActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = CyclingDataChooseActivity.class.getSimpleName();

    private TextView doneButton;
    private TextView titleText;
    private ImageButton searchButton;
    private LinearLayout backButton;

    private ListView dataList;

    private CyclingDataChooseAdapter adapter;

    /**
     * Exposes the adapter to code holding an activity reference; the item click listener is
     * constructed with this activity.
     */
    public static CyclingDataChooseAdapter getAdapter(CyclingDataChooseActivity activity) {
        return activity.adapter;
    }

    private UserExerciseInfo exerciseInfo;

    private RequestSender dataManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        // Must precede setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // If the extra is missing, exerciseInfo stays null and fillData leaves the list empty.
        exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("cycling_history_data");
        setContentView(R.layout.activity_cycling_data_choose);

        // Created before initViews, because initViews calls fillData, which uses this helper.
        dataManager = new DataHelperImpl();

        initViews();
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            case R.id.tv_handler:
                saveData();
                break;
        }
    }


    private void saveData() {
        // Built from scratch. Each row passes only its display label and checked state, so the
        // labels set in fillData are the only key that reaches applyDisplayOption.
        ExerciseInfoDisplayCfg displayCfg = new ExerciseInfoDisplayCfg();

        for (int i = 0; i < adapter.getCount(); i++) {
            CyclingDataItem item = (CyclingDataItem) adapter.getItem(i);
            RideDataUtils.applyDisplayOption(item.getName(), item.isChecked(), displayCfg);
        }

        final int result = dataManager.getDisplayCfgDelegate().saveDisplayCfg(displayCfg);
        // 0 means success. Any other value keeps the screen open with a failure toast, so the user
        // can press Done again.
        if (result == 0) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            // Posts an EmptyMarker on the default EventBus to any subscribers, then returns result
            // code 1 to the caller before closing.
            EventBus.getDefault().post(new EmptyMarker());
            setResult(1);
            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        dataList = (ListView) findViewById(R.id.data_list);
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        searchButton = (ImageButton) findViewById(R.id.secondary_page_title_btn_search);
        doneButton = (TextView) findViewById(R.id.tv_handler);

        // Adapts the shared secondary title bar: the handler text becomes the Done button and the
        // search button is hidden.
        doneButton.setText("完成");
        titleText.setText("详细");
        searchButton.setVisibility(View.GONE);

        adapter = new CyclingDataChooseAdapter(this);

        dataList.setAdapter(adapter);

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // fillData runs after setAdapter so its items go into the adapter already attached to the
        // list.
        fillData();
        dataList.setOnItemClickListener(new CyclingDataItemClickListener(this));
    }

    // A display flag of 1 means the item is shown
    private boolean isResultOk(int result) {
        return 1 == result;
    }

    private void fillData() {
        if (exerciseInfo == null) {
            return;
        }
        // A fresh config is passed to updateDisplayCfg and then read. Every checked state below
        // comes from what that call writes into it.
        ExerciseInfoDisplayCfg cfg = new ExerciseInfoDisplayCfg();
        dataManager.getDisplayCfgDelegate().updateDisplayCfg(cfg);

        List<CyclingDataItem> itemList = new ArrayList<CyclingDataItem>();

        CyclingDataItem distanceItem = new CyclingDataItem();
        distanceItem.setName("骑行距离");
        // %.2f rounds to two decimals in the default locale, so 12.3456 shows as "12.35".
        distanceItem.setValue(String.format("%.2f", exerciseInfo.getDistance()));
        distanceItem.setUnit("Km");
        distanceItem.setChecked(isResultOk(cfg.getDistance()));
        itemList.add(distanceItem);

        CyclingDataItem durationItem = new CyclingDataItem();
        durationItem.setName("骑行时长");
        durationItem.setChecked(isResultOk(cfg.getDuriation()));
        // The duration is converted to float for formatDuration.
        durationItem.setValue(StringUtils.formatDuration((float)exerciseInfo.getDuration()));
        itemList.add(durationItem);

        CyclingDataItem calorieItem = new CyclingDataItem();
        calorieItem.setName("卡路里");
        calorieItem.setChecked(isResultOk(cfg.getCalorie()));
        // The calorie row always shows 0; only its checked state comes from the configuration.
        calorieItem.setValue("0");
        itemList.add(calorieItem);

        CyclingDataItem avgSpeedItem = new CyclingDataItem();
        avgSpeedItem.setName("平均速度");
        avgSpeedItem.setValue(String.format("%.2f", exerciseInfo.getAvgSpeed()));
        avgSpeedItem.setUnit("Km/h");
        avgSpeedItem.setChecked(isResultOk(cfg.getAvgSpeed()));
        itemList.add(avgSpeedItem);

        CyclingDataItem maxSpeedItem = new CyclingDataItem();
        maxSpeedItem.setName("最高速度");
        maxSpeedItem.setChecked(isResultOk(cfg.getMaxSpeed()));
        maxSpeedItem.setValue(String.format("%.2f", exerciseInfo.getMaxSpeed()));
        maxSpeedItem.setUnit("Km/h");
        itemList.add(maxSpeedItem);

        CyclingDataItem avgPaceItem = new CyclingDataItem();
        avgPaceItem.setName("平均配速");
        avgPaceItem.setChecked(isResultOk(cfg.getAvgRunningPace()));
        avgPaceItem.setValue(String.format("%.2f", exerciseInfo.getAvgTorque()));
        avgPaceItem.setUnit("Km/h");
        itemList.add(avgPaceItem);



        CyclingDataItem maxHeightItem = new CyclingDataItem();
        maxHeightItem.setName("最高海拔");
        maxHeightItem.setValue(String.format("%.2f", exerciseInfo.getMaxElevation()));
        maxHeightItem.setChecked(isResultOk(cfg.getMaxElevation()));
        maxHeightItem.setUnit("m");
        itemList.add(maxHeightItem);

        CyclingDataItem upItem = new CyclingDataItem();
        upItem.setName("上坡距离");
        upItem.setValue(String.format("%.2f", exerciseInfo.getUpgradeDistance()));
        upItem.setChecked(isResultOk(cfg.getUpgradeDistance()));
        upItem.setUnit("km");
        itemList.add(upItem);


        CyclingDataItem downItem = new CyclingDataItem();
        downItem.setName("下坡距离");
        downItem.setChecked(isResultOk(cfg.getDowngradeDistance()));
        downItem.setValue(String.format("%.2f", exerciseInfo.getDowngradeDistance()));
        downItem.setUnit("km");
        itemList.add(downItem);

        CyclingDataItem puttingItem = new CyclingDataItem();
        puttingItem.setName("平均踏频");
        // Shown with String.valueOf, with no rounding, unlike the %.2f rows.
        puttingItem.setValue(String.valueOf(exerciseInfo.getAvgCadence()));
        puttingItem.setChecked(isResultOk(cfg.getAvgCadence()));
        puttingItem.setUnit("m");
        itemList.add(puttingItem);

        CyclingDataItem startTimeItem = new CyclingDataItem();
        startTimeItem.setName("开始时间");
        // If parsing fails and returns null, the row shows an empty value. A time part of 14:30:00
        // shows as "14时30分".
        Date startTime = DateUtils.parse(exerciseInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        String startTimeStr = startTime == null ? "" : DateUtils.format(startTime, "HH时mm分");
        startTimeItem.setChecked(isResultOk(cfg.getStartTime()));
        startTimeItem.setValue(startTimeStr);
        itemList.add(startTimeItem);

        CyclingDataItem endTimeItem = new CyclingDataItem();
        endTimeItem.setName("结束时间");
        Date endTime = DateUtils.parse(exerciseInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = endTime == null ? "" : DateUtils.format(endTime, "HH时mm分");
        endTimeItem.setChecked(isResultOk(cfg.getEndTime()));
        endTimeItem.setValue(endTimeStr);
        itemList.add(endTimeItem);

        // This list order is both the order on screen and the order that saveData walks.
        adapter.setItems(itemList, true);
    }


    /**
     * Follows greenrobot EventBus's onEventMainThread naming, accepts an event of any type and
     * only logs it.
     */
    public void onEventMainThread(Object evt) {
        Logger.info(TAG, "onEventMainThread | onLoginSuccess");
    }
}
