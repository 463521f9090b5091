package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.points.PointsShowActivity;
import com.norbenex.client.business.reward.view.RedPacketFragment;

/**
 * 兑换: 打开积分兑换礼品
 */
public class ExchangeClickListener implements View.OnClickListener {
    final RedPacketFragment fragment;

    public ExchangeClickListener(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), PointsShowActivity.class);
        if (UserManager.peekInstance() != null) {
            intent.putExtra("intent_data", UserManager.peekInstance().getCurrentUser());
        }
        fragment.startActivity(intent);
    }
}
