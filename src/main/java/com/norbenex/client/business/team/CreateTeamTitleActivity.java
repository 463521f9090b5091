/*
 * Edits the team title and shows a list of hot team names. In normal mode it continues to the
 * introduction screen with the title and location. With edit_entry true, it posts the title as an
 * IdNameHolder with id 1 and finishes. The current user's nickname, when present, becomes the hint
 * and the fallback title for empty input. Hot teams come from the cached JSON under hot_team, and
 * a remote query through TeamListApi is made only when that cache is empty.
 */
package com.norbenex.client.business.team;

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
import com.norbenex.client.metadata.HotTeam;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import unnamed.ChatGroupIconCache;
import unnamed.HotTeamCallback;
import unnamed.IdNameHolder;
import unnamed.Logger;
import unnamed.PageCloseEvent;
import unnamed.StringUtils;
import unnamed.TeamListApi;
import unnamed.UserManager;

/**
 * Set the team title.
 *  
 */
public class CreateTeamTitleActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = CreateTeamTitleActivity.class.getSimpleName();
	
	private TextView titleText;
	private Button nextButton;
	private LinearLayout backLayout;
	private EditText titleEdit;
	private TextView doneText;
	private Location location;
	private ListView hotTeamList;
	
	private boolean editEntry = false;
	
	/**
	 * Update the UI of view for showing the hot team list
	 * @param instance the activity instance
	 */
	public static void showHotTeams(CreateTeamTitleActivity instance, HotTeam hotTeams){
		instance.showHotTeamList(hotTeams);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_team_title);
		
		editEntry = getIntent().getBooleanExtra("edit_entry", false);
		location = (Location) getIntent().getSerializableExtra(
				"CreateTeamNearMemberActivity.BDLocation");
		
		// Views must be bound before loadHotTeams, which may fill hotTeamList straight from the
		// cache.
		initViews();
		//request hot team
		loadHotTeams();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			goToIntroduction();
			break;
		case R.id.secondary_page_title_back:
			this.onBackPressed();
			break;
		case R.id.tv_handler:
			finishEdit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		restoreCursor();
	}

	private void loadHotTeams() {
		String strLabel = "hot_team";
		String data = ChatGroupIconCache.getInstance().getString(strLabel);
		// A non-empty cache is used without any request; if it fails to parse, no list is shown
		// and no request is made.
		if (!StringUtils.isEmpty(data)) {
			try {
				HotTeam hotTeams = JSON.parseObject(data, HotTeam.class);
				showHotTeamList(hotTeams);
			} catch (Exception e) {
			}
		} else {
			requestHotTeams();
		}
	}

	private void goToIntroduction() {
		Intent intent = new Intent(this, CreateTeamIntroductionActivity.class);

		String contents = titleEdit.getText().toString();

		// Empty input falls back to the hint, which is the user's nickname when initViews found
		// one.
		String title = (StringUtils.isEmpty(contents) ? titleEdit.getHint()
				.toString() : contents);

		intent.putExtra("CreateTeamTitleActivity.Team.Title", title);
		// The location is passed on step by step up to the confirm page, where its province and
		// city go into the create request.
		intent.putExtra("CreateTeamNearMemberActivity.BDLocation", location);
		startActivity(intent);
	}

	private void finishEdit() {
		String title = titleEdit.getText().toString();
		title = (StringUtils.isEmpty(title) ? titleEdit.getHint().toString() : title);
		// Id 1 marks a title change: the confirm page puts it into its title view, and a non-edit
		// title editor copies it into its input.
		IdNameHolder titleHolder = new IdNameHolder(1, title);
		EventBus.getDefault().post(titleHolder);
		this.finish();
	}

	private void initViews() {
		titleEdit = (EditText) findViewById(R.id.edit_team_title);
		nextButton = (Button) findViewById(R.id.btn_next);
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		doneText = (TextView) findViewById(R.id.tv_handler);
		hotTeamList = (ListView) findViewById(R.id.hot_team_list);

		doneText.setText("完成");
		titleText.setText("组队");
		backLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		doneText.setOnClickListener(this);

		UserInfo info = UserManager.peekInstance().getCurrentUser();
		// Without a nickname, the layout's own hint stays.
		if (info != null && !StringUtils.isEmpty(info.getNickName())) {
			titleEdit.setHint(info.getNickName());
		}

		// Normal mode hides done. Edit mode hides next, shows done and fills the input with the
		// title passed by the caller.
		if (!editEntry) {
			doneText.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.GONE);
			doneText.setVisibility(View.VISIBLE);
			titleEdit.setText(getIntent().getStringExtra("CreateTeamTitleActivity.Team.Title"));
		}
	}

	public void onEvent(IdNameHolder item) {
		// Only a non-edit instance accepts title events, so the edit instance that posts the title
		// ignores its own post.
		if (!editEntry && item != null && item.getId() == 1) {
			Logger.debug(TAG, "activity is edit " + editEntry);
			titleEdit.setText(item.getName());
		}
	}

	public void onEvent(PageCloseEvent event) {
		if (event != null) {
			this.finish();
		}
	}

	private void requestHotTeams() {
		String city = "";
		String province = "";
		// City and province come from the passed location first, then from the current user's
		// profile; if neither is available, both stay empty strings.
		if (this.location != null) {
			city = location.getCity();
			province = location.getProvince();
		} else {
			if (UserManager.peekInstance() != null
					&& UserManager.peekInstance().getCurrentUser() != null) {
				UserInfo info = UserManager.peekInstance().getCurrentUser();
				city = info.getCurrentCity();
				province = info.getCurrentProvince();
			}
		}
		TeamListApi.getInstance().queryHotTeam(this, city, province,
				new HotTeamCallback(this));
	}

	/**
	 * Show the hot team list to user 
	 * @param hotTeam the hot team data
	 */
	private void showHotTeamList(HotTeam hotTeam){
		if(hotTeam != null && hotTeam.getTeamNameList() != null){
			// The list is disabled, so its rows show names but ignore taps. A null HotTeam or a
			// null name list leaves the list unchanged.
			this.hotTeamList.setEnabled(false);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
					R.layout.simple_list_item, hotTeam.getTeamNameList());
			hotTeamList.setAdapter(adapter);
		}
	}
	
	private void restoreCursor(){
		String strInput = titleEdit.getText().toString();
		if(!StringUtils.isEmpty(strInput)){
			try {
				// Runs from onResume, putting the caret after the last character; any exception is
				// swallowed.
				titleEdit.setSelection(strInput.length());
			} catch (Exception e) {
			}
		}
	}
}
