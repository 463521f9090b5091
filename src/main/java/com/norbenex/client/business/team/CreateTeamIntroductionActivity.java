/*
 * Edits the team introduction. In normal mode it forwards the title and location it received, plus
 * the introduction, to the invite screen. With edit_entry true, the done action replaces the next
 * button, and the text is posted as an IdNameHolder with id 2 before the screen finishes. A cached
 * hot-team JSON, when present and parsable, supplies a suggested description shown above the
 * editor, and a PageCloseEvent finishes the screen.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.HotTeam;
import com.norbenex.client.metadata.Location;

import de.greenrobot.event.EventBus;

import unnamed.ChatGroupIconCache;
import unnamed.IdNameHolder;
import unnamed.Logger;
import unnamed.PageCloseEvent;
import unnamed.StringUtils;

/**
 * These activity edit the team introduction
 *  
 */
public class CreateTeamIntroductionActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = CreateTeamIntroductionActivity.class.getSimpleName();
	
	private TextView titleText, newIntroText;
	private Button nextButton;
	private LinearLayout backLayout;
	private EditText introEdit;
	private TextView doneText;
	private String title;
	private Location location;
	private HotTeam hotTeam;
	
	private boolean editEntry;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_team_introduction);
		editEntry = getIntent().getBooleanExtra("edit_entry", false);
		title = getIntent().getStringExtra("CreateTeamTitleActivity.Team.Title");
		location = (Location)getIntent().getSerializableExtra("CreateTeamNearMemberActivity.BDLocation");
		
		//Load the hot team
		String strLabel = "hot_team";
		String data = ChatGroupIconCache.getInstance().getString(strLabel);
		if(!StringUtils.isEmpty(data)){
			try {
				this.hotTeam = JSON.parseObject(data, HotTeam.class);
			} catch (Exception e) {
			}
		}
		
		initViews();
		
		// Must come after initViews, because it writes to newIntroText.
		showHotTeamDesc();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_next:
			goToNearUser();
			break;
		case R.id.secondary_page_title_back:
			this.onBackPressed();
			break;
		case R.id.tv_handler:
			finishEdit();
			break;
		default:break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		moveCursorToEnd();
	}
	
	private void initViews(){
		introEdit = (EditText)findViewById(R.id.edit_team_introduction);
		nextButton = (Button)findViewById(R.id.btn_next);
		backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		doneText = (TextView)findViewById(R.id.tv_handler);
		newIntroText = (TextView)findViewById(R.id.new_team_introduction);
		
		doneText.setText("完成");
		titleText.setText("组队");
		backLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		doneText.setOnClickListener(this);
		
		// Normal mode shows only the next button. Edit mode shows only done and fills the editor
		// with the introduction passed by the caller.
		if(!editEntry){
			doneText.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		}else{
			doneText.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
			introEdit.setText(getIntent().getStringExtra("CreateTeamIntroductionActivity.Team.Introduction"));
		}
	}
	
	private void goToNearUser(){
		Intent intent = new Intent(this, CreateTeamNearUserActivity.class);
		
		String contents = introEdit.getText().toString();
		
		// Empty input falls back to the editor's hint text.
		String introduction = (StringUtils.isEmpty(contents) ?introEdit.getHint().toString():contents);
		
		// No isEdit extra is passed, so the invite screen runs in its default mode and continues
		// to the confirm page.
		intent.putExtra("CreateTeamTitleActivity.Team.Title", title);
		intent.putExtra("CreateTeamIntroductionActivity.Team.Introduction", introduction);
		intent.putExtra("CreateTeamNearMemberActivity.BDLocation", location);
		startActivity(intent);
	}
	
	private void finishEdit(){
		String contents = introEdit.getText().toString();
		String introduction = (StringUtils.isEmpty(contents) ?introEdit.getHint().toString():contents);
		IdNameHolder introHolder = new IdNameHolder(2, introduction);
		// Id 2 marks an introduction change: the confirm page applies it to its introduction, and
		// a non-edit instance of this activity copies it into its editor.
		EventBus.getDefault().post(introHolder);
		this.finish();
	}
	
	private void showHotTeamDesc(){
		if(hotTeam != null){
			newIntroText.setText(hotTeam.getDescription());
		}
	}
	
	public void onEvent(IdNameHolder item){
		// Only a non-edit instance takes the text, so the edit instance that posted it ignores its
		// own event.
		if(!editEntry && item != null && item.getId() == 2){
			Logger.debug(TAG, "activity is edit " + editEntry);
			introEdit.setText(item.getName());
		}
	}
	
	public void onEvent(PageCloseEvent event){
		if(event != null){
			this.finish();
		}
	}
	
	private void moveCursorToEnd(){
		String strInput = introEdit.getText().toString();
		if(!StringUtils.isEmpty(strInput)){
			try {
				// Puts the caret after the last character; any exception from setSelection is
				// swallowed.
				introEdit.setSelection(strInput.length());
			} catch (Exception e) {
			}
		}
	}
}
