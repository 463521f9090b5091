/*
 * Screen where the user types a wheel circumference, with tyre size and tyre width fields beside
 * it. On creation it binds the views and prefills the circumference from the stored device data.
 * The title's right button hands off to the inherited applyWheelSize, and the three overridden
 * getters expose the parsed field values. Each getter returns zero when its field is empty or
 * cannot be parsed. A help button opens the measuring guide as a web page.
 */
package com.norbenex.client.business.cyclowatch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;

import unnamed.CyclingTextUtils;
import unnamed.HelpLinks;
import unnamed.DeviceManager;

public class SetWheelByInputActivity extends BaseSetWheelActivity
        implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView rightButton;
    private EditText circumferenceEt;
    private EditText tyreWidthEt;
    private EditText tyreSizeEt;

    public SetWheelByInputActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only keeps a
        // reference to Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wheel_by_input);
        onSetWheelSuccess();
    }

    /**
     * Binds the title bar, fields and buttons, then prefills the circumference. It runs from
     * onCreate after setContentView, because every findViewById here needs the inflated layout.
     */
    private void onSetWheelSuccess() {
        backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        backLayout.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        TextView titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText(getString(R.string.cyclowatch_wheel_set_by_wad));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        tyreSizeEt = (EditText) findViewById(R.id.tyre_size_et);
        tyreWidthEt = (EditText) findViewById(R.id.tyre_width_et);
        findViewById(R.id.measure_wheel_btn).setOnClickListener(this);

        circumferenceEt = (EditText) findViewById(R.id.label_id);
        CycloWatchData cycloWatchConfig = DeviceManager.getInstance().getCycloWatchData();
        // Prefill is skipped when there is no device data or no saved parameters. A saved 0 falls
        // back to the device default, and if that is also 0 the field stays empty; for example,
        // saved 0 with default 2096 shows "2096".
        if (cycloWatchConfig != null && cycloWatchConfig.getSetParam() != null) {
            int circle = cycloWatchConfig.getSetParam().getWheelCircle();
            if (circle == 0) {
                circle = cycloWatchConfig.getDefaultWheel();
            }
            if (circle != 0) {
                String text = String.valueOf(circle);
                circumferenceEt.setText(text);
                try {
                    // Puts the cursor after the prefilled text; any exception is ignored so the
                    // screen still opens.
                    circumferenceEt.setSelection(text.length());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            case R.id.measure_wheel_btn:
                CyclingTextUtils.openWebPage(

                        this, HelpLinks.measureWheelPage(),
                        getString(R.string.cyclowatch_wheel_set_by_wad), false);
                break;
            case R.id.secondary_page_title_btn_right:
                applyWheelSize();
                break;
            default:
                break;
        }
    }

    /**
     * Parses the circumference field as an integer. Empty or non-integer text such as "" or "20.5"
     * throws inside the try and leaves the result at 0.
     */
    @Override
    int getWheelSize() {
        String wheelSize = circumferenceEt.getText().toString();
        int wheelSizeInt = 0;
        try {
            wheelSizeInt = Integer.valueOf(wheelSize);
        } catch (Exception e) {
        }
        return wheelSizeInt;
    }

    /**
     * Reads the tyre width field as a float; text that fails to parse yields 0.0.
     */
    @Override
    float getWheelDiameter() {
        String wheelDiameter = tyreWidthEt.getText().toString();
        float wheelDiameterFloat = 0.0f;
        try {
            wheelDiameterFloat = Float.valueOf(wheelDiameter);
        } catch (Exception e) {
        }
        return wheelDiameterFloat;
    }

    /**
     * Reads the tyre size field as an integer, so text like "26.5" fails to parse and returns 0.
     */
    @Override
    int getWheelSpeed() {
        String wheelSpeed = tyreSizeEt.getText().toString();
        int wheelSpeedInt = 0;
        try {
            wheelSpeedInt = Integer.valueOf(wheelSpeed);
        } catch (Exception e) {
        }
        return wheelSpeedInt;
    }
}
