package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.track.TrackEditActivity;

import unnamed.CyclingLineMenuListener;
import unnamed.DefaultPopupMenu;

/**
 * 路书首页：网上的路书列表(CyclingLineFragment)，菜单里管理自己的路书、创建路书、上传本地路书。
 */
public class CyclingLineActivity extends FragmentActivity implements View.OnClickListener {

	private LinearLayout menuButton;
	private DefaultPopupMenu popupMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyclingline_home);

		((TextView) findViewById(R.id.secondary_page_title_text)).setText(getString(R.string.cyclingline_home_title));
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		menuButton = (LinearLayout) findViewById(R.id.secondary_page_title_btn_menu);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(this);

		popupMenu = new DefaultPopupMenu(this);
		popupMenu.addItem(-1, getString(R.string.route_manage_label), 1);
		popupMenu.addItem(-1, getString(R.string.route_create_label), 2);
		popupMenu.addItem(-1, getString(R.string.route_upload_label), 3);
		popupMenu.setListener(new CyclingLineMenuListener(this));

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.cyclingline_fragment_container, new CyclingLineFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.secondary_page_title_btn_menu:
			popupMenu.show(menuButton);
			break;
		default:
			break;
		}
	}

	/** 我的路书：本地路书和历史轨迹 */
	public static void manageHistory(CyclingLineActivity activity) {
		activity.openRouteSelect();
	}

	/** 在地图上画一条新路书 */
	public static void addRoute(CyclingLineActivity activity) {
		Intent intent = new Intent(activity, TrackEditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", "25");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/** 上传本地路书：选中的路书(exercise.metadata.SelectExeRouteInfo)交给发布页 */
	public static void uploadRoute(CyclingLineActivity activity) {
		Intent intent = new Intent(activity, com.norbenex.client.business.exercise.CyclingLineSelectActivity.class);
		intent.putExtra("CyclingLineSelectActivity.param", 2);
		activity.startActivityForResult(intent, 4369);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4369 && resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(this, CeateCyclingDespActivity.class);
			intent.putExtra("intent_data", data.getSerializableExtra("select_route"));
			startActivity(intent);
		}
	}

	private void openRouteSelect() {
		Intent intent = new Intent(this, CyclingLineSelectActivity.class);
		intent.putExtra("CyclingLineSelectActivity.param", 2);
		startActivity(intent);
	}
}
