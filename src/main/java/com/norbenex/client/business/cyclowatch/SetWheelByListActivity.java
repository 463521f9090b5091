/*
 * Screen where the user picks a wheel from two linked scroll wheels: rim radius on the left and
 * tyre width on the right, with each pair mapping to a circumference. onCreate first reads the
 * current circumference, then loads wheel.dat into radiusMap, marking the pair whose circumference
 * matches. It then builds both wheels positioned on that pair. Scrolling the left wheel rebuilds
 * the right wheel with that radius's widths. The title's right button hands off to the inherited
 * applyWheelSize, and getWheelSize looks up the circumference of the two current items.
 */
package com.norbenex.client.business.cyclowatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetParam;
import com.norbenex.client.business.cyclowatch.model.TrieWidthInfo;
import com.norbenex.client.business.cyclowatch.model.WheelInfo;
import com.norbenex.client.business.cyclowatch.wheelview.WheelView;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.WheelTextAdapter;
import unnamed.CyclingTextUtils;
import unnamed.FileUtils;
import unnamed.HelpLinks;
import unnamed.RadiusChangedListener;
import unnamed.DeviceManager;

public class SetWheelByListActivity extends BaseSetWheelActivity
        implements View.OnClickListener {

    private TextView rightButton;
    private WheelView wheelLeft;
    private WheelView wheelRight;
    /**
     * Current circumference. It is set from stored data before loading, so addWheelInfo can find
     * the matching pair, and getWheelSize overwrites it with the selected pair's value.
     */
    private int circumference = 0;
    private WheelTextAdapter<String> leftAdapter = null;
    private WheelTextAdapter<String> rightAdapter = null;
    /**
     * Maps each radius label to an inner map of tyre width label to circumference. Insertion order
     * follows the file and becomes the order shown on both wheels; a radius repeated in the file
     * replaces its earlier entry.
     */
    private LinkedHashMap<String, LinkedHashMap<String, Integer>> radiusMap = new LinkedHashMap<String, LinkedHashMap<String, Integer>>(8);
    private String selectedRadius;//半径（选中项）
    private String selectedTireWidth;//胎宽（选中项）

    public SetWheelByListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Has the same effect as onRadiusChanged: it rebuilds the width wheel for the given left-wheel
     * position.
     */
    public static void callSendWheelCircle(SetWheelByListActivity activity, int posi) {
        activity.sendWheelCircle(posi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wheel_by_list);
        // The order matters here: circumference must be known before loadWheelData marks the
        // matching pair, and showSuccessDialog needs radiusMap filled to build the adapters.
        onSetWheelSuccess();
        loadWheelData();
        showSuccessDialog();

    }

    private void onSetWheelSuccess() {
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        TextView titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText(getString(R.string.cyclowatch_wheel_set_by_tire));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        findViewById(R.id.find_wheel_btn).setOnClickListener(this);

        wheelLeft = (WheelView) findViewById(R.id.wheel_1);

        wheelRight = (WheelView) findViewById(R.id.wheel_2);

        wheelLeft.setDrawShadows(false);
        wheelRight.setDrawShadows(false);

        CycloWatchData cycloWatchConfig = DeviceManager.getInstance().getCycloWatchData();
        if (cycloWatchConfig != null) {
            int deviceCircle = cycloWatchConfig.getDefaultWheel();
            CycloWatchSetParam cycloWatchSetParam = cycloWatchConfig.getSetParam();
            if (cycloWatchSetParam != null) {
                circumference = cycloWatchSetParam.getWheelCircle();
            }
            // A saved circumference of 0 falls back to the device default. Without device data it
            // stays 0, and then only a file entry with circumference 0 could match.
            circumference = circumference != 0 ? circumference : deviceCircle;
        }
    }

    // Accessor used by the wheel listener
    public static void onRadiusChanged(SetWheelByListActivity activity, int position) {
        activity.sendWheelCircle(position);
    }

    /**
     * Builds both wheel adapters, starting at the first radius and its first width. When
     * addWheelInfo recorded a matching pair, the indices move to that radius and width. If several
     * entries matched, the last one read from the file wins.
     */
    private void showSuccessDialog() {
        String[] radiusNames = getRadiusNames();
        // Precondition: at least one radius must be loaded. With an empty radiusMap,
        // getRadiusNames returns null, so this index needs data from wheel.dat.
        String[] widthNames = getWidthNames(getRadiusNames()[0]);
        int wheelLeftIndex = 0, wheelRightIndex = 0;
        if (!TextUtils.isEmpty(selectedTireWidth)
                && !TextUtils.isEmpty(selectedRadius)) {
            for (int i = 0, len = radiusNames.length; i < len; i++) {
                if (TextUtils.equals(radiusNames[i], selectedRadius)) {
                    wheelLeftIndex = i;
                    break;
                }
            }
            widthNames = getWidthNames(selectedRadius);
            for (int i = 0, len = widthNames.length; i < len; i++) {
                if (TextUtils.equals(widthNames[i], selectedTireWidth)) {
                    wheelRightIndex = i;
                    break;
                }
            }
        }
        leftAdapter = new WheelTextAdapter<String>(this, radiusNames, R.layout.wheel_adapter_left_item_view, R.id.wheel_view_tv);
        wheelLeft.setViewAdapter(leftAdapter);
        wheelLeft.setCurrentItem(wheelLeftIndex, false);
        rightAdapter = new WheelTextAdapter<String>(this, widthNames, R.layout.wheel_adapter_right_item_view, R.id.wheel_view_tv);
        wheelRight.setViewAdapter(rightAdapter);
        wheelRight.setCurrentItem(wheelRightIndex, false);
        // The left-wheel listener is attached last, after both adapters exist, because
        // sendWheelCircle reads leftAdapter and replaces rightAdapter.
        startCyclowatchSetActivity();
    }

    private void startCyclowatchSetActivity() {
        wheelLeft.addChangingListener(new RadiusChangedListener(this));
    }

    /**
     * Replaces the right wheel's adapter with the widths of the radius at the given left position
     * and resets it to the first width. This keeps the selected pair a real key path in radiusMap.
     * The new adapter uses the two-argument constructor, without the item layouts passed in
     * showSuccessDialog.
     */
    private void sendWheelCircle(int posi) {
        String leftWheel = leftAdapter.getItemText(posi).toString();
        String[] widthNames = getWidthNames(leftWheel);
        rightAdapter = new WheelTextAdapter<String>(this, widthNames);
        wheelRight.setViewAdapter(rightAdapter);
        wheelRight.invalidateWheel(true);
        wheelRight.setCurrentItem(0, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            case R.id.find_wheel_btn:
                CyclingTextUtils.openWebPage(

                        this, HelpLinks.findWheelPage(),
                        getString(R.string.cyclowatch_wheel_set_by_tire), false);
                break;
            case R.id.secondary_page_title_btn_right:
                applyWheelSize();
                break;
            default:
                break;
        }
    }

    /**
     * Takes the labels of both current items, looks up their circumference in radiusMap and stores
     * the result in circumference as well. Both labels come from radiusMap keys, so the lookup
     * resolves while the right wheel holds the widths of the current radius.
     */
    @Override
    int getWheelSize() {
        String leftText = leftAdapter.getItemText(wheelLeft.getCurrentItem()).toString();
        String rightText = rightAdapter.getItemText(wheelRight.getCurrentItem()).toString();
        circumference = radiusMap.get(leftText).get(rightText);

        return circumference;
    }

    /**
     * This screen has no size or diameter input, so this getter and getWheelDiameter both report
     * 0.
     */
    @Override
    int getWheelSpeed() {
        return 0;
    }

    @Override
    float getWheelDiameter() {
        return 0;
    }


    /**
     * Reads wheel.dat through FileUtils and parses the text as a JSON array of WheelInfo. A null
     * or empty result adds nothing, and null entries are skipped.
     */
    private void loadWheelData() {

        String sdCardPath = FileUtils.readFile(this, "wheel.dat");
        List<WheelInfo> ds = JSON.parseArray(sdCardPath, WheelInfo.class);
        if (ds != null && !ds.isEmpty()) {
            for (WheelInfo wheelInfo : ds) {
                if (wheelInfo != null) {
                    addWheelInfo(wheelInfo);
                }
            }
        }

    }

    /**
     * Skips a radius with an empty label or no widths. Each non-null width goes into the inner map
     * in file order, and a repeated width label keeps its latest circumference. When a width's
     * circumference equals the current one (for example 2096 == 2096), that radius and width
     * become the preselected pair.
     */
    private void addWheelInfo(WheelInfo info) {
        if (info == null || TextUtils.isEmpty(info.getWheelRadiu()))
            return;
        List<TrieWidthInfo> trieWidthInfos = info.getValue();
        if (trieWidthInfos == null || trieWidthInfos.isEmpty())
            return;
        LinkedHashMap<String, Integer> trieWidthLinkedHashMap = new LinkedHashMap<>(trieWidthInfos.size());
        for (TrieWidthInfo w : trieWidthInfos) {
            if (w == null)
                continue;
            if (w.getCircumference() == circumference) {
                selectedRadius = info.getWheelRadiu();
                selectedTireWidth = w.getTireWidth();
            }
            trieWidthLinkedHashMap.put(w.getTireWidth(), w.getCircumference());
        }
        radiusMap.put(info.getWheelRadiu(), trieWidthLinkedHashMap);
    }

    /**
     * Returns null rather than an empty array when nothing is loaded; callers index the result
     * directly.
     */
    private String[] getRadiusNames() {
        if (radiusMap.isEmpty())
            return null;
        return radiusMap.keySet().toArray(new String[]{});
    }

    /**
     * Returns null for an empty map, an empty key or an unknown radius; otherwise it returns that
     * radius's width labels in insertion order.
     */
    private String[] getWidthNames(String key) {
        if (radiusMap.isEmpty() || TextUtils.isEmpty(key) || !radiusMap.containsKey(key)) {
            return null;
        }
        return radiusMap.get(key).keySet().toArray(new String[]{});
    }
}
