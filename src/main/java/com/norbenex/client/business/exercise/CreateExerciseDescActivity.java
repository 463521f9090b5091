/*
 * Runs the second step of creating an exercise. It collects the description, departure month, day
 * and hour, distance, difficulty, meeting place and destination into the ExerciseBaseInfo from the
 * name step, then opens the confirm screen with it. Sample intro text comes from the hot exercise
 * JSON cached under "hot_exercise". The date fields start with a suggested departure, and
 * RangeTextWatcher clears values outside range while the user types. goNext checks that the
 * required fields are filled, checks that the day fits the month, and then builds the start time
 * string.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.customview.LineEditText;
import com.norbenex.client.metadata.HotExercise;

import java.util.Calendar;

import unnamed.ChatGroupIconCache;
import unnamed.ExerciseCreatedEvent;
import unnamed.StringUtils;

public class CreateExerciseDescActivity extends BaseActivity implements
         View.OnClickListener {
    private static final String LOG_TAG = CreateExerciseDescActivity.class.getSimpleName();
    private LinearLayout titleBackLayout;
    private TextView titleText;
    private TextView introView;
    private EditText introEdit;
    private RatingBar difficultyBar;
    private Button nextButton;
    private ExerciseBaseInfo baseInfo;
    /**
     * Holds the suggested departure date; its year is used in both checkDate and goNext.
     */
    private Calendar calendar;
    private LineEditText monthEdit ;
    private LineEditText dayEdit;
    private LineEditText hourEdit;
    private LineEditText distanceEdit;
    private LineEditText startEdit;
    private LineEditText destEdit;
    private HotExercise hotExercise;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_exercise_introduction);
        Intent intent = getIntent();
        baseInfo = (ExerciseBaseInfo) intent.getSerializableExtra("intent_data");
        
        // If the cached JSON fails to parse, the error is ignored and hotExercise stays null, so
        // no sample intro is shown.
        String hotStr = ChatGroupIconCache.getInstance().getString("hot_exercise");
        if( !StringUtils.isEmpty(hotStr) ){
            try{
                hotExercise = JSON.parseObject(hotStr, HotExercise.class);
            }catch(Exception e){
            }
        }
        initViews();
        showHotIntro();
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.btn_next:
            goNext();
            break;
            
        case R.id.secondary_page_title_back:
            onBackPressed();
            break;
        }
    }
    private void initViews(){
        nextButton = (Button) findViewById(R.id.btn_next);
        titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        introView = (TextView) findViewById(R.id.new_exercise_introduction);
        introEdit = (EditText) findViewById(R.id.exercise_introduction);
        monthEdit = (LineEditText) findViewById(R.id.departure_month);
        dayEdit = (LineEditText) findViewById(R.id.departure_day);
        hourEdit = (LineEditText) findViewById(R.id.departure_houre);
        distanceEdit = (LineEditText) findViewById(R.id.exercise_distance);
        startEdit = (LineEditText) findViewById(R.id.starting_place);
        destEdit = (LineEditText) findViewById(R.id.destination);
        difficultyBar = (RatingBar) findViewById(R.id.exercise_difficulty);
        titleText.setText(getResources().getString(R.string.create_exercise));
        titleBackLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Despite its name, this variable holds the current hour of the day.
        int today = calendar.get(Calendar.HOUR_OF_DAY);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // From hour 11 onward the suggestion moves to tomorrow: hour 11 gives 13 > 12, so the day
        // advances, while hour 10 gives 12 and today is kept.
        if( today + 2 > 12 ){
        	calendar.add(Calendar.DAY_OF_MONTH, 1);
        	day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The month is read after any day advance, so at a month end both month and day point into
        // the next month.
        monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        dayEdit.setText(String.valueOf(day));
        hourEdit.setText("12");
        // Allowed ranges are month 1–12, day 1–31 and hour 1–24.
        monthEdit.addTextChangedListener(new RangeTextWatcher(12,1,monthEdit));
        dayEdit.addTextChangedListener(new RangeTextWatcher(31,1,dayEdit));
        hourEdit.addTextChangedListener(new RangeTextWatcher(24,1,hourEdit));
    	
    }
   
    /**
     * The description, places and difficulty are optional; only the date, hour and distance are
     * required.
     */
    private boolean checkFilled(){
    	String month = monthEdit.getText().toString();
    	String day = dayEdit.getText().toString();
    	String hour = hourEdit.getText().toString();
    	String distance = distanceEdit.getText().toString();
    	return !(StringUtils.isEmpty(month) || StringUtils.isEmpty(day) ||
    			StringUtils.isEmpty(hour) || StringUtils.isEmpty(distance));
    }
    /**
     * Relies on checkFilled having passed and on the watchers having left only numbers, because
     * parseInt throws on empty or non-numeric text.
     */
    private boolean checkDate(){
    	String tmp = "";
    	boolean result = true;
		int year = calendar.get(Calendar.YEAR);
    	String dateStr = monthEdit.getText().toString();
    	String dayStr = dayEdit.getText().toString();
    	Calendar tempCal = Calendar.getInstance();
    	// The day is set to 1 before the month so that today's date cannot roll the month over,
    	// for example a 31st moving into a 30-day month.
    	tempCal.set(Calendar.DAY_OF_MONTH, 1);
    	tempCal.set(Calendar.YEAR, year);
    	tempCal.set(Calendar.MONTH, Integer.parseInt(dateStr)-1);
    	int maxDay =  tempCal.getActualMaximum(Calendar.DAY_OF_MONTH); 
    	// For example, month 2 in a non-leap year gives maxDay 28, so day 30 shows the toast and
    	// returns false.
    	if( maxDay < Integer.parseInt(dayStr) ){
    		tmp += "亲," + Integer.parseInt(dateStr) + "月份最多只有"+maxDay+"号哦!";
    		result = false;
    	}
    	if( !result ){
    		showToast(tmp);
    	}
    	return result;
        
    }
    private void goNext(){
    	if( !checkFilled() ) {
    		showToast("请填写完整的出发时间和里程");
    		return;
    	}
    	if(!checkDate()){
    		return;
    	}
    	baseInfo.setDescriptions(introEdit.getText().toString());
    	if( !StringUtils.isEmpty(distanceEdit.getText().toString()) ){
    	    try {
    	        baseInfo.setDistance(Double.parseDouble(distanceEdit.getText().toString()));
    	    } catch (NumberFormatException e) {
    	        return;
    	    }
    	}
    	// The rating is truncated, so 3.5 stars becomes level 3.
    	baseInfo.setLevel(Float.valueOf(difficultyBar.getRating()).intValue());
    	// Numbers are not zero-padded; month 5, day 3 and hour 9 give "<year>-5-3 9:00", to which
    	// the confirm screen later adds ":00".
    	String dateSelected = calendar.get(Calendar.YEAR) +"-"+monthEdit.getText().toString()+
    			"-" + dayEdit.getText().toString() + " "+ hourEdit.getText().toString()+":00";
    	baseInfo.setStartTime(dateSelected);
    	
    	
    	baseInfo.setConvergence(startEdit.getText().toString());
    	baseInfo.setDestination(destEdit.getText().toString());
        
        Intent intent = new Intent(this, CreateExerciseConfirmActivity.class);
        intent.putExtra("intent_data", baseInfo);
        startActivity(intent);
    }
    
    private void showHotIntro(){
        if( null != hotExercise ){
            introView.setText(hotExercise.getDescriptions());
        }
    }
    /**
     * Clears its field when the typed whole number falls outside [min, max].
     */
    class RangeTextWatcher implements TextWatcher{
    	private int maxValue;
    	private int minValue;
    	private LineEditText  editText;
    	public RangeTextWatcher(int max,int min,LineEditText editView){
    		this.maxValue = max;
    		this.minValue = min;
    		this.editText = editView;
    	}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Clearing the field calls afterTextChanged again with empty text, and this check
			// makes that second call do nothing.
			if(!StringUtils.isEmpty(s.toString())){
				int temp = 0;
				try{
					// Non-numeric text leaves temp at 0, which is below every minimum used here,
					// so the field is cleared.
					temp = Integer.parseInt(s.toString());
				}catch(NumberFormatException e){			
				}
				if(temp > maxValue){
					editText.setText("");
				}
				if(temp < minValue){
					editText.setText("");
				}
			}
		}
    }
    /**
     * When an ExerciseCreatedEvent is delivered, this screen closes so the user does not return to
     * it after creating an exercise.
     */
    public void onEvent(ExerciseCreatedEvent e){
    	if( null != e ){
    		finish();
    	}
    }
}
