/*
 * Lists every member's ride stats for one team record. A CyclingDataView in TEAM_MEMBER mode shows
 * the record's summary, and a ListView backed by MemberCyclingAdapter shows all members, with no
 * cap on the row count. The right title button starts a type-4 share through ShareHelper2 behind a
 * cancelable progress dialog. onEventMainThread finishes the share when the EventShareResp comes
 * back.
 */
package com.norbenex.client.business.settings.history;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.Arrays;
import java.util.List;

import unnamed.ShareHelper;
import unnamed.ShareHelper2;
import unnamed.Logger;
import unnamed.MemberCyclingAdapter;

public class TeamHistoryDetailByMembersActivity extends BaseActivity implements View.OnClickListener{
	private static final String logTag = TeamHistoryDetailByMembersActivity.class.getSimpleName();
	
	private LinearLayout backButton;
	private TextView titleView;
	private TextView rightButton;
	private CyclingDataView dataView;
	private MemberCyclingAdapter adapter;
	private ListView listView;
	
	private UserTeamExerciseInfo teamData;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_team_detail_by_members);
    	
    	// Uses its own extra key. If the record is missing, the data view and list stay unbound.
    	teamData = (UserTeamExerciseInfo)getIntent().getSerializableExtra("TeamHistoryDetailByMembersActivity.cycling.data");
    	
    	initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.secondary_page_title_btn_right:
			onShareClick();
			break;
		}
	}
	
	private void initViews(){
		backButton = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleView = (TextView) findViewById(R.id.secondary_page_title_text);
		rightButton = (TextView)findViewById(R.id.secondary_page_title_btn_right);
		dataView = (CyclingDataView)findViewById(R.id.dataview);
		
		titleView.setText("队员详细");
		rightButton.setText("分享");
		rightButton.setVisibility(View.VISIBLE);
		
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.listview);
		adapter = new MemberCyclingAdapter(this);
		
		dataView.setViewType(CyclingDataView.ViewType.TEAM_MEMBER);
		if(teamData != null){
			dataView.bindData(teamData);
			
			listView.setAdapter(adapter);
			// The member array must be non-null, since Arrays.asList throws on a null array. The
			// returned list is a fixed-size view backed by that array.
			List<MemberCyclingInfo> items = Arrays.asList(teamData.getMemberCyclinginfo());
			adapter.setMembers(items); 
					
		}	
	}
	
	private void onShareClick(){
		// Cancelable, so the user can back out of a slow share.
		setProgressCancelable(true);		
		showLoading("正在加载...");
		
		ShareHelper2.startShare(this, 4, (UserExerciseInfo) null);		
	}

	public void onEventMainThread(final EventShareResp eventShareResp) {
		dismissProgressDialog();
		// Only a type-4 response with code 0 is shared. A null response, a nonzero code, or any
		// other type shows the failure toast.
		if (null != eventShareResp && 4 == eventShareResp.getType() && eventShareResp.getnCode() == 0) {						
			ShareHelper.getInstance().withContext(this).shareWithUrls(eventShareResp.getLocalPath(), getString(R.string.recommend_to_friend),eventShareResp.getUrlString());
		}else{
			showToast("分享失败");
		}	
	}
}
