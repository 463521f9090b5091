package com.norbenex.client.exercise.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期和时间的对话框(约骑的出发时间、训练的开始时间)
 */
public class SelectTimeDlg extends Dialog implements View.OnClickListener {

    /** 选择的内容: 日期和时间 */
    public enum TIME_TYPE {
        DAY_TIME
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(Date date);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final TIME_TYPE type;
    private OnTimeSelectListener listener;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button okButton;
    private Button cancelButton;

    public SelectTimeDlg(Context context, int theme, Date date) {
        this(context, theme, date, TIME_TYPE.DAY_TIME);
    }

    public SelectTimeDlg(Context context, int theme, Date date, TIME_TYPE type) {
        super(context, theme);
        this.type = type;
        if (date != null) {
            calendar.setTime(date);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择时间");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        datePicker = new DatePicker(getContext());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        root.addView(datePicker);

        if (type == TIME_TYPE.DAY_TIME) {
            timePicker = new TimePicker(getContext());
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            root.addView(timePicker);
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(getContext());
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        okButton = new Button(getContext());
        okButton.setText("确定");
        okButton.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelButton, lp);
        buttons.addView(okButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            if (timePicker != null) {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (listener != null) {
                listener.onTimeSelected(calendar.getTime());
            }
        }
        dismiss();
    }
}
