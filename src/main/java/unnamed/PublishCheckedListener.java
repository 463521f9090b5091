package unnamed;

import android.widget.RadioGroup;

import com.norbenex.client.R;
import com.norbenex.client.club.view.activity.ClubCompetenceActivity;

/**
 * 俱乐部公开状态的单选：0 公开，1 不公开，2 仅好友
 */
public class PublishCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ClubCompetenceActivity activity;

	public PublishCheckedListener(ClubCompetenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int type = 0;
		if (checkedId == R.id.publish_none_id) {
			type = 1;
		} else if (checkedId == R.id.publish_friend_id) {
			type = 2;
		}
		ClubCompetenceActivity.setPublishType(activity, type);
	}
}
