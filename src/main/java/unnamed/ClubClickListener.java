package unnamed;

import android.view.View;

import com.norbenex.client.club.view.adapter.ClubMyAdapter;
import com.norbenex.client.domain.model.ClubListModel;

/**
 * 关注的俱乐部一行的图标
 */
public class ClubClickListener implements View.OnClickListener {

	final ClubMyAdapter adapter;
	final ClubListModel item;

	public ClubClickListener(ClubMyAdapter adapter, ClubListModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (ClubMyAdapter.getListener(adapter) != null) {
			ClubMyAdapter.getListener(adapter).onClubClick(item);
		}
	}
}
