/*
 * Runs the first step of creating an exercise: the user types a name, and goNext puts it into a
 * new ExerciseBaseInfo and opens the description step with it. A list of suggested names is shown
 * either from the hot exercise JSON cached under "hot_exercise" or, when that cache is empty, from
 * a server query for the current user's city. The query's callback calls back in through the
 * static showHotNames. The screen closes once an ExerciseCreatedEvent arrives.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.metadata.HotExercise;
import com.norbenex.client.metadata.UserInfo;

import unnamed.ChatGroupIconCache;
import unnamed.CreateExerciseNameCallback;
import unnamed.ExerciseApi;
import unnamed.ExerciseCreatedEvent;
import unnamed.UserManager;
import unnamed.StringUtils;

public class CreateExerciseNameActivity extends BaseActivity implements
         View.OnClickListener{
    private static final String LOG_TAG = CreateExerciseNameActivity.class.getSimpleName();
    private LinearLayout titleBackLayout;
    private TextView titleText;
    private EditText nameEdit ;
    private ListView hotList;
    private Button nextButton;
    /**
     * Created once per screen, so every press of Next passes the same object with the latest name.
     */
    private ExerciseBaseInfo baseInfo = new ExerciseBaseInfo();

    // Entry point used by the hot activity query callback
    public static void showHotNames(CreateExerciseNameActivity activity, HotExercise exercise) {
        activity.showHotNames(exercise);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_exercise_name);
        initViews();
        loadHotExercise();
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
    
    
    private void loadHotExercise(){
        String hotStr = ChatGroupIconCache.getInstance().getString("hot_exercise");
        if( !StringUtils.isEmpty(hotStr) ){
            try{
                HotExercise hotExercise =  JSON.parseObject(hotStr, HotExercise.class);
                showHotNames(hotExercise);
            }catch(Exception e){            	
            }
        }else{
            // The server is queried only when nothing is cached.
            loadCityInfo();
        }
    }
    private void loadCityInfo(){
        // Without a current user there is no city to query, so no suggestions are loaded.
        if( null == UserManager.peekInstance() ||  null == UserManager.peekInstance().getCurrentUser()  ){
            return;
        }
        UserInfo info = UserManager.peekInstance().getCurrentUser();
        ExerciseApi api = ExerciseApi.getInstance();
        api.queryHotActivity(this, info.getCurrentCity(), info.getCurrentProvince(),new CreateExerciseNameCallback(this));
    }
    private void goNext(){
        // A blank name shows a hint and stays on this screen.
        if( StringUtils.isEmpty(nameEdit.getText().toString()) ){
            showToast("请输入活动名称哦...");
        }else{
        	baseInfo.setActivityName(nameEdit.getText().toString());
            Intent intent = new Intent(this, CreateExerciseDescActivity.class);
            intent.putExtra("intent_data", baseInfo);
            startActivity(intent);
        }
        
    }
    private void initViews(){
        nameEdit = (EditText) findViewById(R.id.edit_exercise_name);
        nextButton = (Button) findViewById(R.id.btn_next);
        titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        hotList = (ListView) findViewById(R.id.hot_exercise_list);
        
        
        titleText.setText(getResources().getString(R.string.create_exercise));
        titleBackLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        
        
    }
    private void showHotNames(HotExercise exercise){
        if( null != exercise  && null != exercise.getActivityNameList() ){
            // The list is disabled, so it only displays names and cannot be tapped.
            hotList.setEnabled(false);
            ArrayAdapter<String>  arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_list_item, exercise.getActivityNameList());
            hotList.setAdapter(arrayAdapter);
        }
    }
    
    public void onEvent(ExerciseCreatedEvent e){
    	if( null != e ){
    		finish();
    	}
    }
}
