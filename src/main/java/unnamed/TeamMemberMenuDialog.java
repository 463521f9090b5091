/*
 * Shows one team member's avatar, name, distances and leader flag in a full-width dialog anchored
 * at the bottom of the screen, with find, delete and cancel buttons. setMemberInfo and
 * setDeleteVisible must be called before the dialog is first created, since onCreate reads both
 * once; the listener is read only when a button is tapped. Find and delete report to the listener
 * and then dismiss the dialog, while cancel only dismisses it.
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
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamMemberMenuDialog extends Dialog implements View.OnClickListener {
	private TextView deleteButton = null;
	private TextView cancelButton = null;
	private TextView findButton = null;
	private ImageView avatarView;
	private TextView nickText = null;
	private ImageView genderView;
	private TextView leaderFlagView = null;
	private TextView distanceText = null;
	private TextView myDistanceText = null;
	private LinearLayout myLayout = null;
	/**
	 * Defaults to true; false makes the delete button INVISIBLE, so it keeps its space in the
	 * layout.
	 */
	private boolean deleteVisible = true;
	private DisplayImageOptions displayOptions;

	private TeamMemberInfo memberInfo = null;
	private Context context = null;
	private MemberActionListener listener = null;

	public TeamMemberMenuDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public TeamMemberMenuDialog(Context context) {
		this(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Created before refreshViews, which needs it to load the avatar.
        displayOptions = DisplayImageOptionsFactory.userIconOptions();

		setContentView(R.layout.team_memeber_oper_menu);
		cancelButton = (TextView) findViewById(R.id.cancel_btn_id);
		deleteButton = (TextView) findViewById(R.id.del_btn_id);
		findButton = (TextView) findViewById(R.id.find_btn_id);

		avatarView = (ImageView) findViewById(R.id.susp_detail_item_icon);
		nickText = (TextView) findViewById(R.id.susp_detail_item_nick);
		leaderFlagView = (TextView) findViewById(R.id.susp_detail_item_leader_flage);
		distanceText = (TextView) findViewById(R.id.susp_detail_item_cycling_distance);
		myDistanceText = (TextView) findViewById(R.id.susp_detail_item_for_my_distance);
		genderView = (ImageView) findViewById(R.id.susp_detail_item_gender);
		myLayout = (LinearLayout) findViewById(R.id.for_my_layout);

		findButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		if (deleteVisible) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.INVISIBLE);
		}

		// Views are filled once here; a member set after onCreate is not shown.
		refreshViews();

		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ScreenUtils.getScreenWidth(context);
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	private void refreshViews() {
		// Nothing is filled when the member or its user is missing, leaving the layout defaults.
		if (memberInfo != null) {
			UserInfo userInfo = memberInfo.getUser();
			if (userInfo != null) {
				String icon = userInfo.getIcon();
				if (StringUtils.isNotEmpty(icon)) {
					ImageLoader.getInstance().displayImage(icon, avatarView, displayOptions);
				}
				// Gender "1" picks the female icon; any other value, including null, keeps the
				// male icon.
				int genderValue = R.drawable.man_icon;
				if ("1".equals(userInfo.getGender())) {
					genderValue = R.drawable.woman_icon;
				}
				genderView.setImageResource(genderValue);
				nickText.setText(formatNickname(userInfo.getNickName()));
				// Status 0 hides the distance-to-me row but keeps its space; any other status
				// shows it, with -1 displayed as ?.
				if (memberInfo.getStatus() == 0) {
					myLayout.setVisibility(View.INVISIBLE);
				} else {
					myLayout.setVisibility(View.VISIBLE);
					if (memberInfo.getForMyDistance() == -1) {
						myDistanceText.setText("?");
					} else {
						myDistanceText.setText(StringUtils.formatNumber(
								memberInfo.getForMyDistance(), "###.##"));
					}
				}
				// Hidden first and shown again only for a leader.
				leaderFlagView.setVisibility(View.GONE);
				if (memberInfo.getIsLeader()) {
					leaderFlagView.setVisibility(View.VISIBLE);
				}
				// One decimal place, so 12.34 shows as 12.3; String.format uses the default
				// locale, so the decimal mark may be a comma.
				distanceText.setText(String.format("%.1f",
						memberInfo.getDistance()));
			}
		}
	}

	public void setMemberInfo(TeamMemberInfo memberInfo) {
		// A null argument is ignored, keeping any member set earlier.
		if (memberInfo != null) {
			this.memberInfo = memberInfo;
		}
	}

	/**
	 * 对名字进行截取
	 * 
	 * @param nickName
	 * @return
	 */
	private String formatNickname(String nickName) {
		// Cut by StringUtils.truncate with a limit of 6.
		String returnValue = StringUtils.truncate(nickName, 6);
		return returnValue;
	}

	/**
	 * 
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setOnActionListener(MemberActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancel_btn_id:
			this.dismiss();
			break;
		// The listener runs before dismiss, while the dialog is still showing.
		case R.id.del_btn_id:
			if (listener != null) {
				listener.onDeleteClick();
			}
			this.dismiss();
			break;

		case R.id.find_btn_id:
			if (listener != null) {
				listener.onFindClick();
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public void setDeleteVisible(boolean deleteVisible) {
		this.deleteVisible = deleteVisible;
	}

	/**
	 * 定义操作回调接口
	 * 
	 * 
	 */
	public interface MemberActionListener {
		/**
		 * 点击删除按钮回调
		 */
		public void onDeleteClick();

		/**
		 * 寻找组员
		 */
		public void onFindClick();
	}
}
