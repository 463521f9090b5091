/*
 * Read-only screen for an ExerciseBaseInfo passed under "intent_data": difficulty, name,
 * description, departure time, distance, start and destination. The back arrow and the close
 * button both call onBackPressed.
 */
package com.norbenex.client.business.exercise;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;

import unnamed.StringUtils;

public class ExerciseBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ExerciseBaseInfoActivity.class.getSimpleName();
    private ExerciseBaseInfo exerciseInfo;
    
    private RatingBar difficultyBar; //难度
    private TextView nameText; //名称
    private TextView descText; //描述
    private TextView departureText; //出发时间
    private TextView distanceText; //距离
    private TextView startText; //起始点
    private TextView destText; //目的地
    private Button closeButton; //关闭


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before setContentView. A null value leaves every field at its layout
        // default, because showExerciseInfo skips null.
        exerciseInfo = (ExerciseBaseInfo) getIntent().getSerializableExtra("intent_data");
        setContentView(R.layout.activity_exercise_base_info);
        initViews();
        showExerciseInfo(exerciseInfo);           
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_back:
        // Both ids fall through to the same back action.
        case R.id.btn_close:
            onBackPressed();
            break;
        }
    }
    
    private void initViews(){
        ((TextView)findViewById(R.id.secondary_page_title_text)).setText("活动介绍");
        ((LinearLayout)findViewById(R.id.secondary_page_title_back)).setOnClickListener(this);
        difficultyBar = (RatingBar) findViewById(R.id.exercise_difficulty);
        nameText = (TextView) findViewById(R.id.exercise_name);
        descText = (TextView) findViewById(R.id.exercise_desc);
        departureText = (TextView) findViewById(R.id.departure_time);
        distanceText = (TextView) findViewById(R.id.exercise_distance);
        startText = (TextView) findViewById(R.id.starting_place);
        destText = (TextView) findViewById(R.id.destination);
        closeButton = (Button) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
    }

     public void showExerciseInfo(ExerciseBaseInfo item){
        if(item != null){
            // The exercise level is used directly as the star rating.
            difficultyBar.setRating(item.getLevel());
            departureText.setText(item.getStartTime());
            String desp = item.getDescriptions();
            // An empty description is replaced by the default introduction string, so the text
            // view never shows blank.
            if (StringUtils.isEmpty(desp)) {
                desp = this.getResources().getString(R.string.default_team_introduction);
            }
            descText.setText(desp);
            nameText.setText(item.getActivityName());
            // The distance is joined with "km" without any formatting.
            distanceText.setText(item.getDistance()+"km");
            startText.setText(item.getConvergence());
            destText.setText(item.getDestination());
        }
    }


}
