/*
 * Lists medal categories for the user passed as a UserInfo in the intent_data extra. onCreate sets
 * up the list with a MedalTypeAdapter and a MedalSelectListener, then asks MedalRequestHelper for
 * that user's medal types through a MedalTypeListListener holding this activity. The static
 * accessors expose the user, the adapter and toast display to code holding this activity.
 */
package com.norbenex.client.business.medal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.UserInfo;

import unnamed.MedalRequestHelper;
import unnamed.MedalSelectListener;
import unnamed.MedalTypeAdapter;
import unnamed.MedalTypeListListener;

/** 勋章展示
 */
public class MedalShowActivity extends BaseActivity implements View.OnClickListener{

	private ListView medalList;
	private MedalTypeAdapter medalAdapter = null; 
	private UserInfo user = null;
	
	public static UserInfo getUser(MedalShowActivity context){
		return context.user;
	}
	
	public static void showMessageFrom(MedalShowActivity context, String message){
		context.showToast(message);
	}
	
	public static MedalTypeAdapter getMedalAdapter(MedalShowActivity context){
		return context.medalAdapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_medal_show);
		initViews();
		if(this.getIntent() != null){
			user = (UserInfo) this.getIntent().getSerializableExtra("intent_data");
		}
		loadMedalList();
	}

	private void initViews(){
		LinearLayout backbtn=(LinearLayout)this.findViewById(R.id.secondary_page_title_back);
		backbtn.setOnClickListener(this);
		
		TextView title=(TextView)this.findViewById(R.id.secondary_page_title_text);
		title.setText(R.string.madel_title);
		
		this.medalList=(ListView)this.findViewById(R.id.listview_id);
		medalAdapter = new MedalTypeAdapter(this);
		medalList.setAdapter(medalAdapter);
		medalAdapter.setSelectListener(new MedalSelectListener(this));
	}
	
	private void loadMedalList(){
		try{
			// Without a user or user id no request is made and the list stays empty; any exception
			// below is only printed.
			if(user == null || user.getUserId() == null){
				return;
			}
			
			MedalRequestHelper request = new MedalRequestHelper();
			MedalTypeListListener callback = new MedalTypeListListener(this);
			request.requestMedalTypes(user.getUserId().intValue(), callback);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// After destroy the adapter is cleared and set to null, so getMedalAdapter returns null to
		// any later caller.
		if(medalAdapter != null){
			medalAdapter.clear();
		}
		medalAdapter = null;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.secondary_page_title_back:
			this.finish();
			break;
		default:
			break;
		}
	}
}
