package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.norbenex.client.business.team.TeamEditActivity;

/**
 * the text typed on the team edit page: the friends whose nickname holds it are listed.
 */
public class TeamNameTextWatcher implements TextWatcher {

	final TeamEditActivity activity;

	public TeamNameTextWatcher(TeamEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		TeamEditActivity.searchFriends(activity, s.toString().trim());
	}
}
