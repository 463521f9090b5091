package unnamed;

import android.view.View;

import com.norbenex.client.business.reward.view.RedPacketFragment;

/**
 * 提现
 */
public class ExtractClickListener implements View.OnClickListener {
    final RedPacketFragment fragment;

    public ExtractClickListener(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RedPacketFragment.invokeStartExtract(fragment);
    }
}
