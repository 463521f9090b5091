/*
 * Shows a bottom-anchored, full-width menu card for one Exercise record: the user's icon, gender
 * and nickname, the city, distance, start time, head count and status, plus two action buttons.
 * setExercise must be called before the dialog is first shown, because onCreate builds the views
 * and binds the data only once; with no exercise set, the views keep their layout defaults.
 * updateButtons chooses the button labels from ownership and activity status. Button clicks are
 * forwarded to the ExerciseOptionsListener together with the exercise.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.Exercise;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

public class ExerciseOptionsDialog extends Dialog implements View.OnClickListener {

	private LinearLayout topLayout;
	private ImageView iconView;
	private ImageView genderView ;
	private TextView nickView ;
	private TextView cityView ;
	private TextView distanceView;
	private TextView startTimeView ;
	private TextView countView ;
	private TextView nameView ;
	private TextView statusView ;

	private DisplayImageOptions imageOptions;
	private Exercise exercise = null;
	private Context context = null;
	private TextView leftButton ;
	private TextView rightButton ;
	private ExerciseOptionsListener listener = null;

	/**
	 * Set to true in updateButtons when the current user's id equals the record's user id. It is
	 * passed to onLeftClick because the left button's label depends on it.
	 */
	private boolean isOwner = false;

	public ExerciseOptionsDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void setListener(ExerciseOptionsListener listener) {
		this.listener = listener;
	}

	public ExerciseOptionsDialog(Context context) {
		this(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
		imageOptions = DisplayImageOptionsFactory.userIconOptions();

		setContentView(R.layout.exercise_record_oper_menu);

		topLayout = (LinearLayout) findViewById(R.id.top_main_layout);
		genderView = (ImageView) findViewById(R.id.exercise_list_gender);
		nickView = (TextView) findViewById(R.id.exercise_list_item_nick);
		iconView = (ImageView) findViewById(R.id.exercise_list_item_icon);
		cityView = (TextView) findViewById(R.id.exercise_list_city);
		distanceView = (TextView) findViewById(R.id.exercise_list_distance);
		startTimeView = (TextView) findViewById(R.id.exercise_list_start_time);
		nameView = (TextView) findViewById(R.id.exercise_list_name);
		countView = (TextView) findViewById(R.id.exercise_list_count);
		statusView = (TextView) findViewById(R.id.exercise_list_status);
		findViewById(R.id.split_view).setVisibility(View.GONE);

		leftButton = (TextView) findViewById(R.id.left_btn);
		rightButton = (TextView) findViewById(R.id.right_btn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		topLayout.setOnClickListener(this);
		
		bindData();

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		// The window takes the full screen width and sits at the bottom, centered horizontally.
		wl.width = ImageLoader2.getScreenWidth(context);
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
	}

	
	private void bindData() {

		if (exercise == null)
			return;

		if(null==exercise){
			return ;
		}

		// The nickname goes through StringUtils.truncate with a limit of 6 and is shown in gray
		// unless the record belongs to the current user.
		nickView.setText(StringUtils.truncate(exercise.getUser().getNickName(), 6));
		nickView.setTextColor(context.getResources().getColor(R.color.color_gray));
		cityView.setText(exercise.getActivity().getCity());
		countView.setText("人数：" + exercise.getActivity().getTotalCount()  + "人");

		// The start time is parsed with seconds and displayed to the minute only.
		Date s = DateUtils.parse(exercise.getActivity().getStartTime(), "yyyy-MM-dd HH:mm:ss");
		startTimeView.setText(DateUtils.format(s, "yyyy-MM-dd HH:mm"));

		statusView.setText(getStatusText(exercise.getActivity().getStatus(), exercise.getStatus()));
		// For the current user's own record, the nickname becomes 我 in the skin color and the
		// status text is hidden. INVISIBLE keeps the status view's space in the row.
		if(null!=UserManager.peekInstance()&&null!=UserManager.peekInstance().getCurrentUser()){
			if (UserManager.peekInstance().getCurrentUser().getId() == exercise.getUser().getId()) {
				nickView.setText("我");
				nickView.setTextColor(context.getResources().getColor(R.color.skin_color));
				statusView.setVisibility(View.INVISIBLE);
			}
		}
		// Activity status 1 highlights the status text in the skin color.
		if (exercise.getActivity().getStatus() ==1) {
			statusView.setTextColor(context.getResources().getColor(R.color.skin_color));
		}
		nameView.setText("名称：" + exercise.getActivity().getActivityName());
		distanceView.setText( exercise.getActivity().getDistance() + "km");
		
		String imageUrl = exercise.getUser().getIcon();
		if(StringUtils.isNotEmpty(imageUrl)){
			ImageLoader.getInstance().displayImage(imageUrl, iconView,imageOptions);
		}
		
		int genderId = R.drawable.man_icon;
		// The gender string "1" selects the woman icon; any other value, including null, keeps the
		// man icon.
		if("1".equals(exercise.getUser().getGender())){
			genderId =  R.drawable.woman_icon;
		}
		genderView.setImageResource(genderId);

		updateButtons();
	}

	public void setExercise(Exercise exercise) {
		if (null == exercise) {
			return;
		} else {
			this.exercise = exercise;
		}
	}

	/**
	 * Owners get 删除 and 重新发布. For other users the right button is hidden and the left button reads
	 * 取消报名 for status 1, or 删除 for status 0 or 2. Any other status leaves both buttons with their
	 * layout text.
	 */
	private void updateButtons() {

		int status = exercise.getActivity().getStatus();
		int userId =exercise.getUser().getId();
		if(null!=UserManager.peekInstance()&&null!=UserManager.peekInstance().getCurrentUser()){
			if (UserManager.peekInstance().getCurrentUser().getId() == userId) {
				isOwner = true;
			}
		}
		if (isOwner) {
			// 删除、重新发布
			leftButton.setText("删除");
			rightButton.setText("重新发布");

		} else {

			if (status ==1) {
				rightButton.setVisibility(View.GONE);
				leftButton.setText("取消报名");
			} else if (status == 2 || status == 0) {
				// 点击删除
				rightButton.setVisibility(View.GONE);
				leftButton.setText("删除");
			}
		}
	}

	/**
	 * Maps activity status to a label. Status 1 gives 已报名 only when the enrollment status is also
	 * 1, status 0 gives 活动取消, status 2 gives 已结束, and any other case gives an empty string.
	 */
	private String getStatusText(int activity_status, int status) {
		String resp = "";
		if (activity_status == 1) {

			if (status == 1) {
				resp = "已报名";
			}
		} else if (activity_status == 0) {
			resp = "活动取消";
		} else if (activity_status == 2) {
			resp = "已结束";
		}

		return resp;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, clicks do nothing. No branch dismisses the dialog, and clicks on
		// topLayout match no case.
		if(null==listener){
			return ;
		}
		switch(v.getId()){
		case R.id.left_btn:{
			listener.onLeftClick(exercise, isOwner);
			break ;
		}
		case R.id.right_btn:{
			listener.onRightClick(exercise);
			break ;
		}
		}
	}

	public interface ExerciseOptionsListener {
		void onLeftClick(Exercise exercise, boolean isOwner);

		void onRightClick(Exercise exercise);
	}
	
}
