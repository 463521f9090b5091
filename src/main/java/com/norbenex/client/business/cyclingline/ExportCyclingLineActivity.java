/*
 * Collects a name, start and end for a recorded ride, shows the ride's distance and climb, and
 * chains two child screens to finish the route. The ride arrives as a UserExerciseInfo in
 * "intent_data", with start and end text prefilled from extras. exportGpx checks the fields, fills
 * the shared routeInfo and opens EditDespActivity with request 4098. onActivityResult adds the
 * returned introduction and opens CyclingLineDetailShow with request 4097; when that screen
 * returns RESULT_OK, this one closes as well. routeInfo is filled in exactly that order: fields in
 * exportGpx, then the description after the 4098 result.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.util.Date;

import unnamed.FileUtils;
import unnamed.DateUtils;
import unnamed.StringUtils;

/**
 * 骑行路线设置名称、起点、终点、简介描述
 */
public class ExportCyclingLineActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameEdit;
	private EditText startEdit;
	private EditText endEdit;

	private TextView distanceText;
	private TextView upgradeDistanceText;
	private Button exportButton;

	private UserExerciseInfo exerciseInfo = null;

	private String startPos = null;
	private String endPos = null;

	/**
	 * Built once in initViews and reused. Pressing export again overwrites the same object instead
	 * of starting a new one.
	 */
	private RoutePlanningInfo routeInfo;

	/**
	 * 创建Activity，加载相关layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_export_cyclingline);

		// This may be null. In that case the distance labels keep the layout's text and the route
		// gets no distance or climb.
		exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("intent_data");
		startPos = getIntent().getStringExtra("start_pos");
		endPos = getIntent().getStringExtra("end_pos");

		initViews();
	}

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		routeInfo = new RoutePlanningInfo();

		TextView tvTitle = (TextView) findViewById(R.id.secondary_page_title_text);
		tvTitle.setText(getString(R.string.export_line_label));

		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.name_id);

		distanceText = (TextView) findViewById(R.id.distance_id);

		startEdit = (EditText) findViewById(R.id.start_id);

		endEdit = (EditText) findViewById(R.id.end_id);

		upgradeDistanceText = (TextView) findViewById(R.id.uprid_dis_id);    //爬升距离

		exportButton = (Button) findViewById(R.id.export_gpx_btn_id);
		exportButton.setOnClickListener(this);

		// 赋值起点和终点
		startEdit.setText(startPos);
		endEdit.setText(endPos);

		if (exerciseInfo != null) {
			distanceText.setText(StringUtils.formatNumber(exerciseInfo.getDistance(), "###.##") + "km");
			upgradeDistanceText.setText(StringUtils.formatNumber(exerciseInfo.getUpgradeDistance(), "###.##") + "km");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * View交互入口
	 *
	 * @param view 被点击的视图
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.export_gpx_btn_id:
				exportGpx();
				break;

			case R.id.secondary_page_title_back:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 校验输入并设置路线信息，然后打开简介编辑页面
	 */
	private void exportGpx() {
		// 获取用户输入的信息
		String name = nameEdit.getText().toString();
		String start = startEdit.getText().toString();
		String end = endEdit.getText().toString();

		// Checks run in order (name, start, end) and stop at the first empty field, so each press
		// shows at most one toast. TextUtils.isEmpty only catches null or zero length, so text
		// made only of spaces passes.
		if (TextUtils.isEmpty(name)) {
			showToast("\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
		} else if (TextUtils.isEmpty(start)) {
			showToast("\u8d77\u70b9\u4e0d\u80fd\u4e3a\u7a7a!");
		} else if (TextUtils.isEmpty(end)) {
			showToast("\u7ec8\u70b9\u4e0d\u80fd\u4e3a\u7a7a!");
		} else {
			// 赋值给路线
			routeInfo.setRouteName(name);
			routeInfo.setStartPoint(start);
			routeInfo.setEndPoint(end);
			// 从骑行数据中获取
			if (exerciseInfo != null) {
				routeInfo.setDistance(exerciseInfo.getDistance());
				routeInfo.setUpgradeDistance(exerciseInfo.getUpgradeDistance());
			}
			// One instant supplies the tag in epoch milliseconds, the last path segment and the
			// formatted time, so all three agree. For example, tag T gives the path <track info
			// dir>/T.
			Date date = new Date();
			routeInfo.setTag(date.getTime());
			String path = FileUtils.getTrackInfoPath() + File.separator + routeInfo.getTag();
			routeInfo.setPath(path);
			routeInfo.setTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));

			Intent intent = new Intent(ExportCyclingLineActivity.this,
					EditDespActivity.class);
			intent.putExtra("titleLabel", this.getString(R.string.export_line_label));
			// Request code 4098 is matched in onActivityResult, where the introduction is
			// received.
			startActivityForResult(intent, 4098);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 4097 is the detail screen started below, and its RESULT_OK closes this screen too. Any
		// other code or result, such as a cancelled introduction edit, leaves this screen open
		// with routeInfo as it was.
		if (requestCode == 4097 && resultCode == RESULT_OK) {
			finish();
		} else if (requestCode == 4098 && resultCode == RESULT_OK) {
			if (intent != null) {
				String descrip = intent.getStringExtra("EditDespActivity.Introduction");
				routeInfo.setDescriptions(descrip);
				// The source path is the ride's own directory plus its tag. It is separate from
				// the new route path set in exportGpx.
				Intent cyclingLineDetailShow = new Intent(this.getBaseContext(),
						CyclingLineDetailShow.class);
				cyclingLineDetailShow.putExtra("source_path",
						exerciseInfo.getPath() + File.separator + exerciseInfo.getTag());
				cyclingLineDetailShow.putExtra("intent_data", routeInfo);
				startActivityForResult(cyclingLineDetailShow, 4097);
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
