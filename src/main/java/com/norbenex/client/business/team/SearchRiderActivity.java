/*
 * Searches riders by text and invites checked results to the current team. onCreate copies from
 * TeamManager's team the ids of invited users, and of members with status 2, into two id sets.
 * Static accessors expose these sets, the adapter, the empty view and the toast helpers. The
 * search button hides the keyboard and calls queryRider with the current user's position, and the
 * results go to searchCallback. Clearing the text empties the list. OK sends the keys of the
 * adapter's selectable-id map to inviteMemberOnTeam, with InviteResultHandler taking the result.
 */
package com.norbenex.client.business.team;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.InviteResultHandler;
import unnamed.SearchRiderResultHandler;
import unnamed.StringUtils;
import unnamed.TeamListApi;
import unnamed.TeamManager;
import unnamed.TeamMemberListAdapter;
import unnamed.UserManager;

public class SearchRiderActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout backLayout;
	private TextView titleText;
	private Button okButton;
	private ImageView searchBtn;
	private ImageButton clearBtn;
	private EditText queryEdit;
	
	
	private XListView listView;
	private TeamMemberListAdapter adapter;
	private EmptyView emptyView;
	
	private TeamInfo team;
	
	/**
	 * Set-like maps: key and value are both the user id.
	 */
	private Map<Integer, Integer> invitedUserIds = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> joinedUserIds = new HashMap<Integer, Integer>();
	
	TeamListApi.SearchRideListener searchCallback = new SearchRiderResultHandler(this);
	
	public static Map<Integer, Integer> getInvitedUserIds(SearchRiderActivity activity) {
		return activity.invitedUserIds;
	}

	public static Map<Integer, Integer> getJoinedUserIds(SearchRiderActivity activity) {
		return activity.joinedUserIds;
	}

	public static TeamMemberListAdapter getAdapter(SearchRiderActivity activity) {
		return activity.adapter;
	}

	public static EmptyView getEmptyView(SearchRiderActivity activity) {
		return activity.emptyView;
	}

	public static void showToast(SearchRiderActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showTip(SearchRiderActivity activity, String message) {
		activity.showToastMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_ride);
		team = TeamManager.getInstance().getTeam();
		
		// Cleared, then filled once per creation, so team changes made later are not seen here.
		invitedUserIds.clear();
		joinedUserIds.clear();
		if(team != null) {
			ArrayList<TeamMemberInfo> invitedMembers = team.getInvitedList();
			if(invitedMembers != null && !invitedMembers.isEmpty()) {
				for(TeamMemberInfo info : invitedMembers) {
					invitedUserIds.put(info.getUser().getId(), info.getUser().getId());
				}
			}
			
			ArrayList<TeamMemberInfo> memberList = team.getMemberList();
			if(memberList != null && !memberList.isEmpty()) {
				for(TeamMemberInfo member : memberList) {
					// Only members with status 2 go into joinedUserIds.
					if(member.getStatus() == 2) {
						joinedUserIds.put(member.getUser().getId(), member.getUser().getId());
					}
				}
			}
		}
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.btn_search:
			hideKeyboard();
			search();
			break;
		case R.id.btn_ok:
			inviteSelected();
			break;
		case R.id.btn_clean:
			queryEdit.setText("");
			break;
		}
	}
	
	private void initViews() {
		backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		okButton = (Button)findViewById(R.id.btn_ok);
		clearBtn = (ImageButton)findViewById(R.id.btn_clean);
		searchBtn = (ImageView)findViewById(R.id.btn_search);
		listView = (XListView)findViewById(R.id.listview);
		queryEdit = (EditText)findViewById(R.id.et_query_txt);
		
		// Both pull gestures are off, since a search returns a single page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		backLayout.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
		okButton.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		titleText.setText("搜索");
		
		adapter = new TeamMemberListAdapter(this);
		
		queryEdit.addTextChangedListener(new SearchRiderTextWatcher());
		
		emptyView = new EmptyView(this);
		emptyView.setType(EmptyView.EmptyType.OTHER);
		// Blank until a result sets a message, so nothing shows before the first search.
		emptyView.setMessage("");
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		
		listView.setAdapter(adapter);
	}
	
	/**
	 * <p>Title: hideKeyboard</p>
	 * <p>Description: 用于隐藏键盘</p>
	 */
	private void hideKeyboard() {
		// peekDecorView returns null before the window's decor view exists, and then no keyboard
		// is hidden.
		View view = this.getWindow().peekDecorView();
		if (view != null) {
		    InputMethodManager inputmanger = 
		               (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		    }
	}
	
	private void clearResults() {
		
		emptyView.setMessage("");
		// Resets the rows to an empty list but keeps the same adapter.
		adapter.resetMembers(new ArrayList<TeamMemberInfo>());
	}
	
	private void search() {
		//提交搜索
		String queryText = queryEdit.getText().toString();
		
		// A blank query sends nothing and shows no dialog.
		if(StringUtils.isEmpty(queryText)) {
			return ;
		}
		TeamListApi api = TeamListApi.getInstance();
		// Both the API and a user manager must exist, or the click does nothing. A search always
		// asks for the first 20 results near the current user's latitude and longitude.
		if(api != null && UserManager.peekInstance() != null) {
			showProgressDialog("正在加载...");
			UserInfo curUer = UserManager.peekInstance().getCurrentUser();
			Location location = new Location();
			location.setLatitude(curUer.getCurrentLatitude());
			location.setLongitude(curUer.getCurrentLongitude());
			api.queryRider(this, queryEdit.getText().toString(), 0, 20, location, searchCallback);
		}
	}
	
	private void inviteSelected() {
		TeamListApi api = TeamListApi.getInstance();
		// The team is read again from TeamManager here, not taken from the field set in onCreate.
		TeamInfo team = TeamManager.getInstance().getTeam();
		
		if(api == null || team == null) {
			return ; 
		}
		
		Map<Integer, Boolean> checkedIds = adapter.getSelectableUserIds();
		if(checkedIds == null || checkedIds.isEmpty()) {
			showToast("请选取需要邀请的人");
			return ;
		}
		
		showProgressDialog("正在发送邀请");
		// Every key is sent, whatever its Boolean value.
		ArrayList<Integer> ids = new ArrayList<Integer>(checkedIds.keySet());
		api.inviteMemberOnTeam(this, team.getId(), team.getTeamName(), ids, new InviteResultHandler(this));
	}
	
	class SearchRiderTextWatcher implements TextWatcher {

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
			// Only a field that has just become empty acts; typing text does not start a search.
			if(s == null || StringUtils.isEmpty(s.toString())) {
				clearResults();
			}
		}
		
	}
}
