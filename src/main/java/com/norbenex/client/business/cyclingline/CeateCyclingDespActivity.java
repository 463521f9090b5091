/*
 * Form for naming an exported cycling route and setting its start, destination and difficulty,
 * prefilled from the SelectExeRouteInfo in the intent. submit validates the fields and opens
 * CreateCyclingRouteIntroActivity for a description. When that returns OK, onActivityResult writes
 * the form values and description into the route. Depending on quest_respond_flag, it then either
 * opens CreateCyclingDetailActivity or returns the updated route to the caller. In both cases the
 * activity finishes.
 */
package com.norbenex.client.business.cyclingline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;

import unnamed.RatingChangeListener;
import unnamed.StringUtils;

/**
 * 导出路线Activity
 */
public class CeateCyclingDespActivity extends BaseActivity implements View.OnClickListener {


	
	/** view object **/
	private Button okButton;					// 确认button
	private EditText startEdit;					// 起点edituText
	private EditText endEdit;					// 目的地
	private EditText nameEdit;					// 路书命名
	private TextView distanceText;				// 距离
	private TextView upgradeDistanceText;		// 爬升距离
	private RatingBar ratingBar;				// 难度星等
	
	/** varaibale **/
	private int respondFlag = 0;						// 返回结果标志（0启动详情页，其他返回到上一层）
	private SelectExeRouteInfo selectedRoute = null; 	// 选择路书信息

	/**
	 * Static accessor that lets code holding the activity read its rating bar.
	 */
	public static RatingBar getRatingBar(CeateCyclingDespActivity activity){return activity.ratingBar;}
	
	/**
	 * Activity life cycle
	 */	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_cycling_desp);
		// data
		selectedRoute = (SelectExeRouteInfo) this.getIntent().getSerializableExtra("intent_data");
		// A missing flag defaults to 0, which selects opening the detail page after the
		// description step.
		respondFlag = this.getIntent().getIntExtra("quest_respond_flag", 0);
    	// init view
    	initViews();
    }
    
    /**
     * 初始化布局
     */
    private void initViews() {
		// 界面标题栏
		((TextView) findViewById(R.id.secondary_page_title_text)).setText(getString(R.string.export_line_label));
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		// 路书命名
		nameEdit = (EditText) findViewById(R.id.name_id);
		// 距离
		distanceText = (TextView) findViewById(R.id.distance_id);
		// 起点
		startEdit = (EditText) findViewById(R.id.start_id);
		// 目的地
		endEdit = (EditText) findViewById(R.id.end_id);
		// 上升距离
		upgradeDistanceText = (TextView) findViewById(R.id.uprid_dis_id);
		// okButton
		okButton = (Button) findViewById(R.id.ok_btn_id);
		okButton.setOnClickListener(this);
		// 难度星等
		ratingBar = (RatingBar) findViewById(R.id.ratingbar_id);
		// Fields are prefilled only when both the selected route and its route info exist;
		// otherwise the form starts empty.
		if (selectedRoute != null) {
        	ExerciseRoute route = selectedRoute.getRouteInfo();
        	if (route != null) {
        		// Distances go through StringUtils.formatNumber with pattern "###.##", and "km" is
        		// appended.
        		distanceText.setText(StringUtils.formatNumber(route.getDistance(),"###.##")+"km");
        		upgradeDistanceText.setText(StringUtils.formatNumber(route.getUpgradeDistance(),"###.##")+"km");
        		nameEdit.setText(route.getRouteName());
        		/** 末尾焦点 **/
        		nameEdit.setSelection(nameEdit.getText().toString().length());
        		startEdit.setText(route.getStartPoint());
        		endEdit.setText(route.getEndPoint());
        		ratingBar.setRating(route.getLevel());
        	}
		}
		// The rating listener is attached after prefilling, so setRating above happens before it
		// is registered.
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

  
	@Override
    public void onDestroy() {
		super.onDestroy();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn_id://  打开路线介绍编辑界面
			submit();
			break;
		case R.id.secondary_page_title_back:// 回退到上一层
			finish();
			break;
		default:
			break;
		}
	}
    
    /**
     * 提交操作
     */
    private void submit() {
    	// Checks run in order (name, start, destination, rating). Only the first missing one gets
    	// a toast, and submit stops there.
    	String name = nameEdit.getText().toString();
    	if (TextUtils.isEmpty(name)) {
    		showToast("请输入路书名称");
    		return;
    	}
    	String start = startEdit.getText().toString();
    	if (TextUtils.isEmpty(start)) {
    		showToast("请输入起点");
    		return;
    	}
    	String end = endEdit.getText().toString();
    	if (TextUtils.isEmpty(end)) {
    		showToast("请输入目的地");
    		return;
    	}
    	float ratingCount = ratingBar.getRating();
    	// A rating of exactly 0 means no difficulty was chosen.
    	if ( ratingCount == 0) {
    		showToast("请设置路线难度");
    		return;
    	}
    	// Form values are not stored yet; they are copied into the route only after this activity
    	// returns OK. Any existing description is passed along so it can be edited.
    	Intent intent = new Intent(this.getBaseContext(), CreateCyclingRouteIntroActivity.class);
		if (selectedRoute != null && selectedRoute.getRouteInfo() != null) {
			intent.putExtra("intent_data", selectedRoute.getRouteInfo().getDescriptions());
		}
		this.startActivityForResult(intent, 4097);
    }
    
    
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
		// Only the description request (4097) with RESULT_OK and non-null data updates the route.
		// Cancelled results leave everything unchanged.
		if (4097 == requestCode && Activity.RESULT_OK == resultCode) {
			if(data != null){
				String desp=data.getStringExtra("intent_data"); 
				selectedRoute.getRouteInfo().setDescriptions(desp);
				// The float rating is truncated to int, so 3.5 stars becomes level 3.
				selectedRoute.getRouteInfo().setLevel((int)ratingBar.getRating());
				selectedRoute.getRouteInfo().setStartPoint(startEdit.getText().toString());
				selectedRoute.getRouteInfo().setEndPoint(endEdit.getText().toString());
				selectedRoute.getRouteInfo().setRouteName(nameEdit.getText().toString());
				// 判断返回方式
				if (respondFlag == 0) {
					this.openDetailActivity(selectedRoute);
				} else {
					Intent intent = new Intent();
					intent.putExtra("intent_data", selectedRoute);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	    
    /**
     * 开启详情界面
     */
    private void openDetailActivity(final SelectExeRouteInfo selectedRouteInfo) {
		// With a null route nothing is started and this activity stays open.
		if (null != selectedRouteInfo ) {
			Intent intent = new Intent(CeateCyclingDespActivity.this, CreateCyclingDetailActivity.class);
			intent.putExtra("intent_data", selectedRouteInfo);
			this.startActivity(intent);
			finish();
		}
	}

}
