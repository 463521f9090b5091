/*
 * Shows one exercise history record in a full-width dialog anchored at the bottom of the screen,
 * with upload and delete actions. The caller sets the record with setExerciseInfo and a listener
 * with setOperationListener; onCreate then looks up the views and fills them once through
 * refreshViews. A tap on upload or delete hands the stored record to the listener, and the dialog
 * does not dismiss itself for either. Records whose type is not 0 are read as UserTeamExerciseInfo
 * for the team name, and type 1 also for the member count.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.Date;

/**
 * 运动历史记录列表项的操作对话框
 * 
 */
public class HistoryRecordMenuDialog extends Dialog implements View.OnClickListener {

	private TextView dateText;
	private TextView titleText;
	private TextView distanceText;
	private TextView speedText;
	private TextView cityText;
	private TextView durationText;
	private TextView deleteButton;
	private TextView uploadButton;
	private TextView memberText;
	private LinearLayout mainLayout;

	/**
	 * Stays null until setExerciseInfo gets a non-null record; while null, refreshViews leaves
	 * every view as the layout defines it.
	 */
	private UserExerciseInfo exerciseInfo = null;
	/**
	 * Kept so onCreate can read the screen width when sizing the window.
	 */
	private Context context = null;
	private OperationListener listener = null;

	public HistoryRecordMenuDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * 设置操作监听器
	 * 
	 * @param listener
	 */
	public void setOperationListener(OperationListener listener) {
		this.listener = listener;
	}

	public HistoryRecordMenuDialog(Context context) {
		this(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_record_oper_menu);
		dateText = (TextView) findViewById(R.id.item_date);
		titleText = (TextView) findViewById(R.id.item_title);
		distanceText = (TextView) findViewById(R.id.item_distance);
		speedText = (TextView) findViewById(R.id.item_avg_speed);
		cityText = (TextView) findViewById(R.id.item_city);
		durationText = (TextView) findViewById(R.id.item_duriation);
		memberText = (TextView) findViewById(R.id.total_member);
		deleteButton = (TextView) findViewById(R.id.delete_btn);
		uploadButton = (TextView) findViewById(R.id.upload_btn);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);

		deleteButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		// The main layout is routed into onClick too, where its id falls to the default branch.
		mainLayout.setOnClickListener(this);

		// Fill the views only after every findViewById above, since refreshViews writes into them;
		// a record set after onCreate has run is not shown, because nothing calls refreshViews
		// again.
		refreshViews();

		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Stretch the window to the full screen width and pin it to the bottom center.
		params.width = ScreenUtils.getScreenWidth(context);
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * 刷新显示内容
	 */
	private void refreshViews() {
		if (this.exerciseInfo != null) {
			// The start time arrives as text in yyyy-MM-dd HH:mm:ss form and is parsed before
			// being formatted for display.
			Date dateTime = DateUtils.parse(exerciseInfo.getStartTime(),
					"yyyy-MM-dd HH:mm:ss");
			dateText.setText(StringUtils.formatDate(dateTime));
			// The ###.## pattern allows at most two fraction digits.
			distanceText.setText(StringUtils.formatNumber(exerciseInfo.getDistance(),
					"###.##"));
			titleText.setText(buildTitle(this.exerciseInfo));
			speedText.setText(StringUtils.formatNumber((double) exerciseInfo.getAvgSpeed(),
					"###.##"));
			cityText.setText(this.exerciseInfo.getCity());
			durationText.setText(StringUtils.formatDuration(this.exerciseInfo.getDuration()));
			// Clear and hide the member count first, so only type 1 records show it.
			memberText.setText("");
			memberText.setVisibility(View.GONE);
			if (this.exerciseInfo.getType() == 1) {
				// Type 1 records are cast to the team record type, and the count is shown in
				// parentheses followed by 人.
				memberText.setText("("
						+ ((UserTeamExerciseInfo) this.exerciseInfo).getTotalMember()
						+ "人)");
				memberText.setVisibility(View.VISIBLE);
			}

			// The upload button is only ever hidden here; for any other status it keeps the
			// visibility set by the layout.
			if (this.exerciseInfo.getManualUploadStatus() == 1) {
				// 1已经上传,隐藏上传按钮
				uploadButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置单挑记录信息
	 * 
	 * @param exerciseInfo
	 */
	public void setExerciseInfo(UserExerciseInfo exerciseInfo) {
		// A null argument is ignored, keeping any record set earlier.
		if (exerciseInfo != null) {
			this.exerciseInfo = exerciseInfo;
		}
	}

	@Override
	public void onClick(View v) {

		// Both actions pass the stored record, which is null if none was set; with no listener the
		// tap is dropped.
		switch (v.getId()) {
		case R.id.upload_btn:
			if (listener != null) {
				listener.onUploadClick(this.exerciseInfo);
			}
			break;

		case R.id.delete_btn:
			if (listener != null) {
				listener.onDeleteClick(this.exerciseInfo);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 根据类型判断是否需要添加标题后缀
	 * 
	 * @param exerciseInfo
	 * @return
	 */
	private String buildTitle(UserExerciseInfo exerciseInfo) {
		// Type 0 gets an empty title; any other type is treated as a team record and shows its
		// team name cut by StringUtils.truncate with a limit of 10.
		if (exerciseInfo.getType() == 0) {
			return "";
		} else {
			UserTeamExerciseInfo info = (UserTeamExerciseInfo) exerciseInfo;
			String teamName = StringUtils.truncate(info.getTeamName(),
					10);
			return teamName;
		}
	}

	/**
	 * 定义操作回调接口
	 * 
	 * 
	 */
	public interface OperationListener {
		/**
		 * 点击上传按钮回调
		 */
		public void onUploadClick(UserExerciseInfo exerciseInfo);

		/**
		 * 点击删除按钮回调
		 */
		public void onDeleteClick(UserExerciseInfo exerciseInfo);
	}
}
