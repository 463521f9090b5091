/*
 * Shows a training calendar where the user picks a start date and a reminder and then submits
 * through the presenter. onCreate binds the views, registers the activity in ActivityStack and
 * lets the presenter read the intent. It then fills default values, hosts a CaldroidFragment that
 * starts at today and asks the presenter for calendar data, which returns through
 * showDateBackgrounds. Static accessors expose the date pattern, the today check and the calendar
 * fragment to StartTimeSelectListener. onDestroy unbinds, destroys the presenter and leaves the
 * stack.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.reward.view.ExtracteItemView;
import com.norbenex.client.domain.mvpframelib.frame.MvpFragmentActivity;
import com.norbenex.client.exercise.view.dialog.SelectTimeDlg;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AlarmItemSelectListener;
import unnamed.BottomSelectDialog;
import unnamed.CyclingTextUtils;
import com.roomorama.caldroid.CalendarHelper;
import unnamed.DateUtils;
import android.support.v4.app.FragmentTransaction;
import unnamed.MvpView;
import unnamed.StartTimeSelectListener;
import unnamed.TrainCalendarContract;
import unnamed.TrainCalendarPresenter;

public class TrainCalendarFragmentActivity extends MvpFragmentActivity<TrainCalendarPresenter> implements TrainCalendarContract.View {	
	/** 开始时间*/
	@Bind(R.id.train_start_time_btn)
	public ExtracteItemView _startTimeBtn;
	
	/** 提醒设置*/
	@Bind(R.id.train_alert_btn)
	public ExtracteItemView _alartBtn;
	
	@Bind(R.id.title_view_id)
    TextView _titleView;
	
	private CaldroidFragment calendarFragment = null;
	/**
	 * The same pattern formats the date on the start button and parses it back in showTimePicker,
	 * so both uses stay in step.
	 */
	private String datePattern = "yyyy-MM-dd";
	
	public TrainCalendarFragmentActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	// Accessors used by the start time selection listener
	public static String getDatePattern(TrainCalendarFragmentActivity activity) {
		return activity.datePattern;
	}
	
	public static boolean isOnOrAfterToday(TrainCalendarFragmentActivity activity, long time) {
		return activity.isOnOrAfterToday(time);
	}
	
	public static CaldroidFragment getCalendarFragment(TrainCalendarFragmentActivity activity) {
		return activity.calendarFragment;
	}
	
	@Override
	public MvpView getPresenterView() {
		return this;
	}

	/**
	 * Built once when the activity is created, so every time dialog opened here shares this
	 * listener.
	 */
	private SelectTimeDlg.OnTimeSelectListener timeSelectListener=new StartTimeSelectListener(this);

	/**
	 * 选择开始时间
	 */
	@OnClick(R.id.train_start_time_btn)
	public void setStartTime(){
         showTimePicker();
	}
	
	/**
	 * 提醒设置
	 */
	@OnClick(R.id.train_alert_btn)
	public void setAlart(){
	     showAlarmPicker();
	}
	
	/**
	 * 提交确定
	 */
	@OnClick(R.id.train_ok_btn_id)
	public void onClick(){
	    presenter.submit();
	}
	
	/**
     * 返回
     */
    @OnClick(R.id.back_btn_id)
    public void onBack(){
        finish();
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_calendar_fragment_activity);
		ButterKnife.bind(this);
		
		ActivityStack.getInstance().add(this);
		
		// The intent is parsed before setupViews, so the presenter has its data before
		// loadCalendar runs at the end of setup.
		presenter.parseIntent(getIntent());
		setupViews();
	}
	
	/**
	 * 初始化视图
	 */
	private void setupViews(){
	    _titleView.setText(R.string.train_detail_title);
	    _startTimeBtn.setLabel(R.string.train_set_start_time_label);
	    _startTimeBtn.setIconVisible(View.GONE);
	    // The start button first shows today's date in datePattern.
	    _startTimeBtn.setValue(DateUtils.format(new Date(), datePattern));
	    _alartBtn.setLabel(R.string.train_alert_alarm_label);
        _alartBtn.setIconVisible(View.GONE);
        String[] alarmValues = getResources().getStringArray(R.array.train_alarm_array);
        // Index 1 of train_alarm_array is the default reminder, and showAlarmPicker preselects the
        // same index. The two must match, and the array needs at least two items.
        _alartBtn.setValue(alarmValues[1]);
        
        calendarFragment = new CaldroidFragment();
        // Style the calendar title text
        TextView textView = calendarFragment.getMonthTitleTextView();
        // Styling is skipped when the fragment returns no title view.
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_size_5));
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            calendarFragment.setMonthTitleTextView(textView);
        }
        
        // Setup arguments
        Bundle args = new Bundle();
        // CaldroidFragment reads these keys to hide the month arrows, use square cells and apply
        // the training theme.
        args.putBoolean("showNavigationArrows", false);
        args.putBoolean("squareTextViewCell", true);
        args.putInt("themeResource", R.style.CaldroidTrainStyle);
        
        calendarFragment.setArguments(args);
        
        Date today = new Date();
        // Dates before today cannot be chosen; isOnOrAfterToday applies the same lower bound to
        // times picked in the dialog.
        calendarFragment.setMinDate(today);
	    
	    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.train_calendar_view_id, calendarFragment);
        fragmentTransaction.commit();
        
        presenter.loadCalendar(System.currentTimeMillis());
	
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
        // Views are unbound after super.onDestroy. The presenter is then destroyed and the
        // activity leaves the stack it joined in onCreate.
        ButterKnife.unbind(this);
        
        presenter.destroy();
		ActivityStack.getInstance().remove(this);
	}

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            CyclingTextUtils.showToast(getContext(), message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
    
	/** 弹出时间选择框*/
	private void showTimePicker(){
	    // The dialog opens on the date the button currently shows, parsed back with datePattern.
	    SelectTimeDlg dlg=new SelectTimeDlg(this, R.style.CustomDialog, DateUtils.parse(_startTimeBtn.getValue(), datePattern), SelectTimeDlg.TIME_TYPE.DAY_TIME);
	    dlg.setOnTimeSelectListener(timeSelectListener);
	    dlg.show();
	}

    @Override
    public void showDateBackgrounds(Map<Date, Drawable> colorDates) {
        // A null or empty map leaves the calendar unchanged and skips the refresh.
        if(colorDates != null && !colorDates.isEmpty()){
            calendarFragment.setBackgroundDrawableForDates(colorDates);
            calendarFragment.refreshView();
        }
    }

    @Override
    public void closePage() {
        finish();
    }
    
    /**
     * 弹出闹钟设置
     */
    private void showAlarmPicker() {
        BottomSelectDialog alartDlg = new BottomSelectDialog(getContext(), R.style.bottom_dlg);
        String[] alarmArray = getResources().getStringArray(R.array.train_alarm_array);
        alartDlg.setItems(alarmArray);
        alartDlg.setSelection(1);
        alartDlg.setOnItemSelectListener(new AlarmItemSelectListener(this));
        alartDlg.show();
    }
    
    private boolean isOnOrAfterToday(long time) {
        // Both dates are converted with Caldroid's CalendarHelper before gteq compares them, so
        // the check works on that converted form, not on raw milliseconds.
        return CalendarHelper.convertDateToDateTime(new Date(time)).gteq(CalendarHelper.convertDateToDateTime(new Date()));
    }
    
}
