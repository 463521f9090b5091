package com.norbenex.client.multi_imge_selector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;

import java.util.ArrayList;

import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;

/**
 * 多图选择页。参数：show_camera、max_select_count、select_count_mode（0单选，1多选）、default_list；
 * 确定后以select_result返回所选图片路径。
 */
public class MultiImageSelectorActivity extends FragmentActivity {

	public static final int MODE_SINGLE = 0;

	private MultiImageSelectorFragment fragment;
	private Button confirmButton;
	private int maxCount;
	private int containerId;

	public static ArrayList<String> getSelectedResult(MultiImageSelectorActivity activity) {
		return activity.fragment.getSelectedPaths();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		maxCount = intent.getIntExtra("max_select_count", 9);
		int mode = intent.getIntExtra("select_count_mode", 1);
		ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout titleBar = new LinearLayout(this);
		Button cancelButton = new Button(this);
		cancelButton.setText(R.string.cancel_label);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		titleBar.addView(cancelButton);
		TextView titleView = new TextView(this);
		titleView.setText(R.string.mis_all_images);
		titleView.setGravity(android.view.Gravity.CENTER);
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		confirmButton = new Button(this);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		confirmButton.setVisibility(mode == MODE_SINGLE ? View.GONE : View.VISIBLE);
		titleBar.addView(confirmButton);
		root.addView(titleBar);
		FrameLayout container = new FrameLayout(this);
		containerId = savedInstanceState != null && savedInstanceState.containsKey("container_id")
				? savedInstanceState.getInt("container_id") : View.generateViewId();
		container.setId(containerId);
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);

		fragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(containerId);
		if (fragment == null) {
			fragment = MultiImageSelectorFragment.newInstance(maxCount, mode, defaults);
			getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
		}
		onSelectionChanged(defaults == null ? 0 : defaults.size());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("container_id", containerId);
	}

	/** 选择数量变化时刷新“完成”按钮 */
	void onSelectionChanged(int count) {
		confirmButton.setText(getString(R.string.mis_confirm_format, count, maxCount));
		confirmButton.setEnabled(count > 0);
	}

	/** 单选模式：选中即返回 */
	void onSingleImageSelected(String path) {
		ArrayList<String> result = new ArrayList<String>();
		result.add(path);
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
		finish();
	}
}
