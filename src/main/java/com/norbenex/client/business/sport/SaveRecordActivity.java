/*
 * Shows a finished ride on two pages, a chart page and a map page, and lets the user keep or drop
 * it. Both fragments get the same bundle of statistics and track file location taken from
 * CyclingManager, so createFragments must run before initViews hands the list to the pager
 * adapter. Saving calls stopCycling with the map page's title and content text and then finishes.
 * Leaving by back or the title bar goes through a confirmation dialog. An IntValueHolder event
 * over EventBus switches the pager page.
 */
package com.norbenex.client.business.sport;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.FilePathName;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.SaveRecordPagerAdapter;
import unnamed.IntValueHolder;
import unnamed.CyclingManager;
import unnamed.SaveRecordExitListener;
import unnamed.SaveRecordCancelListener;

public class SaveRecordActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = SaveRecordActivity.class.getSimpleName();

    private CyclingManager sportManager = null;

    private TextView titleText;
    private LinearLayout titleBack;
    private Button saveButton;
    private Button noSaveButton;
    private CustomerViewPager viewPager;
    private SaveRecordPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    private SaveRecordByMapFragment mapFragment;
    private SaveRecordByChartFragment chartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature is requested before setContentView, as Android requires for
        // window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        sportManager = CyclingManager.getInstance();
        // Fragments are built before the layout so initViews can hand the filled list to the pager
        // adapter.
        createFragments();

        setContentView(R.layout.activity_save_record);
        // Added here and removed in onDestroy, which keeps the activity stack in step with this
        // screen's lifetime.
        ActivityStack.getInstance().add(this);

        // Registered so onEventMainThread receives page-change events, such as the one the chart
        // page posts.
        EventBus.getDefault().register(this);

        // 初始化页面
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.secondary_page_title_back:
                showExitDialog();
                break;
            case R.id.btn_record_nosave:
                showDiscardDialog();
                break;
            case R.id.btn_record_save:
                // The save button stores the ride at once, while the other two exits ask first.
                saveAndFinish(true);
                break;
        }
    }

    /**
     * 返回退出对话框
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this).setTitle("退出提示").setMessage("返回此次骑行数据将不被保存，确定吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new SaveRecordExitListener(this))
                .create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into the exit prompt, so a single key press never drops the
        // ride.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDiscardDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("此次骑行数据将不被保存，确定吗？")
                .setPositiveButton("确定", new SaveRecordCancelListener(this)).create()
                .show();
    }

    /**
     * Lets the dialog listeners reach the private save-and-finish step.
     */
    public static void saveRecord(SaveRecordActivity activity, boolean saved) {
        activity.saveAndFinish(saved);
    }

    private void saveAndFinish(boolean saved) {
        // Title and content come from the map page, with an empty string as the last argument; the
        // activity finishes right after the call.
        sportManager.stopCycling(saved, mapFragment.getTitleText(),
                mapFragment.getContentText(), "");
        finish();
    }

    /**
     * 创建fragment
     */
    private void createFragments() {
        SportStatic stat = sportManager.getSportStatic();
        FilePathName pathName = sportManager.getFilePathName();

        // One bundle is shared by both fragments; getFilePathName must not return null here.
        Bundle statBundle = new Bundle();
        statBundle.putSerializable("SportStatic", stat);
        statBundle.putString("FilePath", pathName.getPath());
        statBundle.putString("FileName", pathName.getName());

        // The chart page is added first, at index 0, and the map page second, at index 1, which is
        // the index the chart page's button posts.
        chartFragment = new SaveRecordByChartFragment();
        chartFragment.setArguments(statBundle);
        fragments.add(chartFragment);

        mapFragment = new SaveRecordByMapFragment();
        mapFragment.setArguments(statBundle);
        fragments.add(mapFragment);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // 初始化标题栏
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleBack = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        saveButton = (Button) findViewById(R.id.btn_record_save);
        noSaveButton = (Button) findViewById(R.id.btn_record_nosave);

        viewPager = (CustomerViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new SaveRecordPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(pagerAdapter);

        titleBack.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        noSaveButton.setOnClickListener(this);

        titleText.setText("详细");
    }

    public void onEventMainThread(IntValueHolder position) {
        // The pager moves to the posted index with smooth scrolling.
        viewPager.setCurrentItem(position.getValue(), true);
    }
}
