package unnamed;

import android.view.View;

import com.norbenex.client.business.reward.view.RedPacketFragment;

/**
 * 红包提现规则
 */
public class RuleClickListener implements View.OnClickListener {
    final RedPacketFragment fragment;

    public RuleClickListener(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RedPacketFragment.invokeShowRule(fragment);
    }
}
