package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.norbenex.client.club.view.fragment.ClubMemberSearchFragment;
import com.norbenex.client.club.view.adapter.ClubMemberAdapter;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员搜索结果里选中一个成员：交回打开搜索的页面
 */
public class ClubMemberSearchAdapterListener implements ClubMemberAdapter.AdapterListener {

	final ClubMemberSearchFragment fragment;

	public ClubMemberSearchAdapterListener(ClubMemberSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ClubMemberModel member) {
		Activity activity = fragment.getActivity();
		if (activity == null || member == null) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("intent_data", member);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
