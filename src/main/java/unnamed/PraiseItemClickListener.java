package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.PostPraiseUserAdapter;
import com.norbenex.subscriber.respparam.PraiseUserInfo;

public class PraiseItemClickListener implements View.OnClickListener {

	final PostPraiseUserAdapter adapter;
	final PraiseUserInfo userInfo;

	public PraiseItemClickListener(PostPraiseUserAdapter adapter, PraiseUserInfo userInfo) {
		this.adapter = adapter;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View view) {
		if (PostPraiseUserAdapter.getListener(adapter) != null) {
			PostPraiseUserAdapter.getListener(adapter).onUserClick(userInfo);
		}
	}
}
