/*
 * Searches teams by text and lists them in a TeamListAdapter. The intent flag param_is_join_team,
 * true by default, is stored and exposed through isJoinTeamOnly. Static accessors also expose the
 * empty view and the adapter. Team clicks go to SearchTeamClickHandler. Pressing search calls
 * queryTeam with the text, cursor and page size, and SearchTeamResultHandler takes the reply.
 * Emptying the field clears the list.
 */
package com.norbenex.client.business.team;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;

import java.util.ArrayList;

import unnamed.SearchTeamClickHandler;
import unnamed.SearchTeamResultHandler;
import unnamed.StringUtils;
import unnamed.TeamListAdapter;
import unnamed.TeamListApi;

public class SearchTeamActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout backLayout;
	private TextView titleText;
	private ImageView searchBtn;
	private EditText queryEdit;
	
	private XListView listView;
	private TeamListAdapter adapter;
	private EmptyView emptyView;
	
	private boolean joinTeamOnly = true;
	/**
	 * Never changed here, so every search asks for the first page.
	 */
	private int pageCursor = 0;
	/**
	 * Static, so all instances of this activity share it.
	 */
	private static int pageSize = 20;

	public static boolean isJoinTeamOnly(SearchTeamActivity activity) {
		return activity.joinTeamOnly;
	}

	public static EmptyView getEmptyView(SearchTeamActivity activity) {
		return activity.emptyView;
	}

	public static TeamListAdapter getAdapter(SearchTeamActivity activity) {
		return activity.adapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_team);
		joinTeamOnly = getIntent().getBooleanExtra("param_is_join_team", true);
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.btn_search:
			search();
			break;
		}
	}
	
	private void initViews() {
		backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		searchBtn = (ImageView)findViewById(R.id.btn_search);
		listView = (XListView)findViewById(R.id.listview);
		queryEdit = (EditText)findViewById(R.id.et_query_txt);
		
		titleText.setText("搜索");
		adapter = new TeamListAdapter(this);
		listView.setAdapter(adapter);
		// Pull gestures are off, so the results stay as a single page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		searchBtn.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		queryEdit.addTextChangedListener(new SearchTeamTextWatcher());
		emptyView = new EmptyView(this);
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage("");
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		adapter.setOnTeamClickListener(new SearchTeamClickHandler(this));
	}
	
	private void clearResults() {
		
		emptyView.setMessage("");
		// The message is blanked first, then an empty list is passed to addTeams with the flag
		// true.
		adapter.addTeams(new ArrayList(), true);
	}
	
	private void search() {
		//提交搜索
		String queryText = queryEdit.getText().toString();
		
		// A blank query sends nothing and shows no progress dialog.
		if(StringUtils.isEmpty(queryText)) {
			return ;
		}
		showProgressDialog("正在加载...");
		
		TeamListApi api = TeamListApi.getInstance();
		api.queryTeam(this, queryText, pageCursor, pageSize, new SearchTeamResultHandler(this));
	}
	
	class SearchTeamTextWatcher implements TextWatcher {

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
			// Acts only when the field has just become empty; typing text does not search.
			if(StringUtils.isEmpty(s.toString())) {
				clearResults();
			}
		}
		
	}
}
